/*
 * Shows a paged list of users. onCreate wires the views, an adapter and the view model, then turns
 * each Resource status from resultLiveData into a spinner, a list or an alert. Edits to the page
 * field go to PageTextWatcher, which reads this activity's viewModel, so the watcher is attached
 * only after the view model is set.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import android.os.Bundle
import android.support.v4.media.session.g_2
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.DialogDismissListener
import com.nostra13.universalimageloader.core.e_2
import g.k_2
import g.n_2
import model.UserItem
import model.UserListResponse
import resource.Resource
import viewmodel.ViewModelFactory

class UserListActivity : n_2() {

    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var edtPage: EditText

    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: UserListViewModel

    companion object{
         const val INITIAL_PAGE = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        g_2.k(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_list)
        edtPage = findViewById(R.id.edtPage)
        recyclerView = findViewById(R.id.recyclerView)
        progressBar = findViewById(R.id.progressBar)
        // Starting with an empty list sets the adapter's lateinit users before the RecyclerView
        // first asks for the item count.
        val dataList = ArrayList<UserItem>()
        val adapter = UserListAdapter()
        adapter.users = dataList;
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // viewModelFactory is not assigned in this class; it must be set before onCreate runs, or
        // this read throws UninitializedPropertyAccessException.
        val factory = viewModelFactory
        val store = viewModelStore
        val extras = defaultViewModelCreationExtras
        // The view model is looked up under the class's default key
        val modelClass = UserListViewModel::class
        // Kotlin gives no qualified name for local or anonymous classes, so such classes cannot
        // form the key.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        viewModel = e_2(store, factory, extras).v("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass) as UserListViewModel
        // Bound to this activity's lifecycle, so updates arrive only while it is started and stop
        // once it is destroyed.
        viewModel.resultLiveData.observe(this, FunctionObserver<Resource<UserListResponse>> { result ->
            when (result.status) {
                Result.Status.LOADING -> progressBar.visibility = View.VISIBLE
                Result.Status.SUCCESS -> {
                    progressBar.visibility = View.GONE
                    val response = result.data
                    // Replaces the whole list and redraws every row; a SUCCESS with null data
                    // throws here.
                    adapter.users = response!!.users
                    adapter.notifyDataSetChanged()
                }
                Result.Status.ERROR -> {
                    progressBar.visibility = View.GONE
                    val error = result.error
                    // An ERROR with a null error throws here.
                    val errorMessage = error!!.message

                    val builder = k_2(this).setTitle("Alert")
                    builder.a.f = errorMessage
                    builder.setPositiveButton(android.R.string.yes, DialogDismissListener())
                        .create().show()

                }
            }
        })

        edtPage.addTextChangedListener(PageTextWatcher(this))
    }





}
