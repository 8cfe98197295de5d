/*
 * Shows the event's chat contacts in a list fed by ChatContactViewModel. onCreate binds the views,
 * attaches an adapter, observes the view model's list and then asks it to load. Each new list
 * replaces the adapter's items and toggles the empty-state view. Taps from the adapter's subject
 * go to an EventConsumer, whose subscription lasts until onDestroy. The search box and the clear
 * icon are handed to handlers bound to this activity.
 */
package com.velnevio.mydefaultpname.chat.contacts

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.ClickDispatcher
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.account.MultiPurposeTextWatcher
import com.velnevio.mydefaultpname.appusers.ui.EventConsumer
import com.velnevio.mydefaultpname.base.BaseActivity
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Picks a person to chat with: the event's chat users, searchable by name; a tap opens (or
 * creates) the chat with that person.
 */
class ChatContactsActivity : BaseActivity() {

    lateinit var searchBox: AppCompatEditText
    lateinit var searchClearImageView: ImageView
    lateinit var contactList: RecyclerView
    lateinit var viewModel: ChatContactViewModel

    private var selection: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_contacts)
        searchBox = findViewById(R.id.search_box)
        searchClearImageView = findViewById(R.id.search_clear_iv)
        contactList = findViewById(R.id.chat_contact_list)
        viewModel = ViewModelProvider(this)[ChatContactViewModel::class.java]

        val adapter = ContactListAdapter()
        contactList.layoutManager = LinearLayoutManager(this)
        contactList.adapter = adapter
        // Every emitted list, full or narrowed by search, clears and refills the adapter, so no
        // row of an earlier list survives; an empty list shows the no_contacts view instead.
        viewModel.contactsLiveData.observe(this) { users ->
            adapter.items.clear()
            adapter.items.addAll(users)
            adapter.notifyDataSetChanged()
            findViewById<View>(R.id.no_contacts).visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
        }
        // Kept so onDestroy can dispose it and stop taps reaching a destroyed activity.
        selection = adapter.subject.subscribe(EventConsumer(this, 3))
        searchBox.addTextChangedListener(MultiPurposeTextWatcher(this, 3))
        searchClearImageView.setOnClickListener(ClickDispatcher(this, 20))
        // Called after the observer is registered. LiveData passes the list on once the activity
        // is started. A recreated activity gets the retained view model but still re-reads the
        // database here.
        viewModel.loadContacts()
    }

    override fun onDestroy() {
        selection?.dispose()
        super.onDestroy()
    }
}
