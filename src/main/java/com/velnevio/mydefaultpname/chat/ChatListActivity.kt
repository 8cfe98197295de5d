/*
 * Lists the user's chats in a RecyclerView with a search box, swipe-to-delete rows and a menu
 * entry for starting a new chat. onCreate gets a ChatListViewModel and observes its chat list to
 * switch between the list, the empty message and the search bar. It then sets up the adapter,
 * divider, row-event subscription and search handlers before asking the view model to load chats.
 * Every Rx subscription is stored in disposables and disposed in onDestroy, including the delayed
 * navigation that handleIncomingModel schedules when an intent carries a chat model. onResume
 * reloads the chats and onStop clears the search text.
 */
package com.velnevio.mydefaultpname.chat

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.media.session.g_2
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.chat.contacts.ChatContactsActivity
import androidx.lifecycle.ViewModelProvider as e_2
import decoration.DividerDecoration
import app.actions.ClickDispatcher
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import navigation.ChatListActivityNavigation
import java.util.concurrent.TimeUnit

class ChatListActivity : BaseActivity() {

    @BindView(R.id.chat_list)
    lateinit var chatList: RecyclerView

    @BindView(R.id.search_box)
    lateinit var searchBox: AppCompatEditText

    @BindView(R.id.search_layout)
    lateinit var searchLayout: LinearLayout

    @BindView(R.id.no_chats)
    lateinit var noChats: TextView

    @BindView(R.id.search_clear_iv)
    lateinit var searchClearImageView: ImageView

    lateinit var viewModel: ChatListViewModel

    lateinit var chatListHelper: FacebookClickListener

    /** Swipes rows open to delete their chats. */
    lateinit var chatManager: chatswipe.ChatManager

    /**
     * Subscriptions owned by this activity. onDestroy disposes every entry, so anything added here
     * stops when the activity is destroyed.
     */
    val disposables = ArrayList<Disposable>()

    override fun initAvatarLoader() {
        //Intentionally left blank
    }

    /**
     * Runs for the launching intent and again for each later intent delivered through onNewIntent.
     * Without a "model" extra nothing happens. With one, ChatListActivityNavigation runs on the
     * main thread 2000 ms later. The disposable is kept so that onDestroy cancels a navigation
     * that is still pending.
     */
    fun handleIncomingModel(intent: Intent) {
        val model = intent.getParcelableExtra<ChatListModel>("model")
        if (model != null) {
            val disposable: Disposable = Completable.timer(2000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ChatListActivityNavigation(2, this, model))
            disposables.add(disposable)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        g_2.k(this)
        super.onCreate(savedInstanceState)

        bindContentView(R.layout.activity_chat_list)
        val toolbar: androidx.appcompat.widget.Toolbar = findViewById(R.id.chat_toolbar)
        A(toolbar)
        x()?.p(true)
        x()?.s()

        val storeOwner = this
        val factory = defaultViewModelProviderFactory
        val extras = storeOwner.defaultViewModelCreationExtras
        val provider = e_2(storeOwner.viewModelStore, factory, extras)

        val modelClass = ChatListViewModel::class
        // qualifiedName is null for local and anonymous classes, so those are rejected before the
        // key is built.
        val modelName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")

        // The key is the "androidx.lifecycle.ViewModelProvider.DefaultKey:" prefix plus the class
        // name. Each lookup for the same class from this activity's view model store therefore
        // resolves to the same stored instance.
        viewModel = provider.v("androidx.lifecycle.ViewModelProvider.DefaultKey:$modelName", modelClass) as ChatListViewModel

        // Observe chat list data
        val liveDataObserver = FunctionObserver(1) { chats: List<ChatListModel> ->
            val chatListValue: MutableList<ChatListModel> = chats.toMutableList()
            // Search bar visibility follows viewModel.chatItems rather than the emitted list. An
            // empty emission still leaves the search bar showing while chatItems has entries.
            if (viewModel.chatItems.isNotEmpty()) {
                searchLayout.visibility = View.VISIBLE
            } else {
                searchLayout.visibility = View.GONE
            }
            // An empty emission shows the no-chats text in place of the list. Only a non-empty
            // list is handed to the adapter.
            if (chatListValue.isEmpty()) {
                noChats.visibility = View.VISIBLE
                chatList.visibility = View.GONE
            } else {
                chatList.visibility = View.VISIBLE
                noChats.visibility = View.GONE
                val adapter = chatList.u as ChatListAdapter
                adapter.loader.b(chatListValue, null)
            }
        }

        viewModel.chatListData.e(this, liveDataObserver)

        // Setup list adapter for chat list
        val adapter = ChatListAdapter()
        val manager = LinearLayoutManager(this)
        chatList.m0(manager)
        chatList.k0(adapter)

        // Create list separator
        val divider = DividerDecoration(this)
        // The !! throws if the divider drawable cannot be resolved.
        val dividerDrawable: Drawable =
            ContextCompat.getDrawable(this, R.drawable.divider_chat_list)!!
        divider.drawable = dividerDrawable
        chatList.i(divider)

        // Observe recyclerview item selection
        val disposable = adapter.subject.subscribe(
            ChatEventConsumer(this, 1), ChatErrorConsumer
        )

        disposables.add(disposable)

        chatListHelper = FacebookClickListener(this, adapter, applicationContext, chatList)
        chatManager = chatswipe.ChatManager(this, adapter).also { it.attachTo(chatList) }

        viewModel.loadChats()

        val textWatcher = SearchTextWatcher(this)

        searchBox.addTextChangedListener(textWatcher)

        searchClearImageView.setOnClickListener(
            ClickDispatcher(this, 19)
        )

        // Back button behaviour
        a().a(this, ChatBackPressCallback(this, 1))

        // Called last, so the view model, the list and the disposables list are ready before any
        // delayed navigation is scheduled.
        handleIncomingModel(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.chats_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        disposables.forEach { disposable -> disposable.dispose() }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIncomingModel(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Starts ChatContactsActivity and returns true to mark the item as handled. Any other
            // item falls through to the base class.
            R.id.new_chat_menu_item -> {
                startActivity(Intent(this, ChatContactsActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Loads chats again each time the activity resumes, so the list picks up changes made
        // while it was in the background.
        viewModel.loadChats()
    }

    override fun onStop() {
        super.onStop()
        // Empties the search box on every stop, so the screen comes back without the earlier query
        // text.
        searchBox.setText("")
    }

    companion object {
        const val defaultValue = 0
    }
}
