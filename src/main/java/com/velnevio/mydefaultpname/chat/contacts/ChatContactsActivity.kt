package com.velnevio.mydefaultpname.chat.contacts

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import app.actions.ClickDispatcher
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.account.MultiPurposeTextWatcher
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.ui.EventConsumer
import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * Picks a person to chat with: the event's chat users, searchable by name; a tap opens (or
 * creates) the chat with that person.
 */
class ChatContactsActivity : BaseActivity() {

    lateinit var searchBox: AppCompatEditText
    lateinit var searchClearImageView: ImageView
    lateinit var contactList: ListView
    lateinit var viewModel: ChatContactViewModel

    private var shown: List<AppUser> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_contacts)
        searchBox = findViewById(R.id.search_box)
        searchClearImageView = findViewById(R.id.search_clear_iv)
        contactList = findViewById(R.id.chat_contact_list)
        viewModel = ViewModelProvider(this)[ChatContactViewModel::class.java]

        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ArrayList())
        contactList.adapter = adapter
        viewModel.contactsLiveData.observe(this) { users ->
            shown = users
            adapter.clear()
            adapter.addAll(users.map { it.chatUserName ?: "" })
            findViewById<View>(R.id.no_contacts).visibility = if (users.isEmpty()) View.VISIBLE else View.GONE
        }
        contactList.setOnItemClickListener { _, _, position, _ ->
            EventConsumer(this, 3).accept(shown[position])
        }
        searchBox.addTextChangedListener(MultiPurposeTextWatcher(this, 3))
        searchClearImageView.setOnClickListener(ClickDispatcher(this, 20))
        viewModel.loadContacts()
    }
}
