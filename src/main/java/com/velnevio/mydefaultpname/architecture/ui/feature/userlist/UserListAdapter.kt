/*
 * Binds a list of UserItem to rows inflated from row_user_list, one row per item, and writes each
 * user's id, email and names into a UserViewHolder.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.microscopy.R
import model.UserItem

class UserListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before RecyclerView calls getItemCount, or that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var users: List<UserItem>

    override fun getItemCount()=users.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val user = users[position]

        (holder as UserViewHolder).idText.text= user.id.toString()
        holder.emailText.text= user.email
        holder.firstNameText.text= user.firstName
        holder.lastNameText.text= user.lastName
    }

    override fun onCreateViewHolder( parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
       return UserViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_user_list, parent, false))
    }
}
