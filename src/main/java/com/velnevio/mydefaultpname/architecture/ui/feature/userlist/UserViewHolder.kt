/*
 * Looks up a row's four TextViews once when the holder is created, so UserListAdapter can fill
 * them on each bind without repeated findViewById calls.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.microscopy.R

class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

   val idText:TextView = itemView.findViewById(R.id.tvId)
   val emailText:TextView = itemView.findViewById(R.id.tvEmail)
   val firstNameText:TextView = itemView.findViewById(R.id.tvFirstName)
   val lastNameText:TextView = itemView.findViewById(R.id.tvLastName)

}
