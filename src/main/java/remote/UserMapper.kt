package remote

import com.velnevio.mydefaultpname.architecture.data.entity.remote.user.UserResponse
import io.reactivex.rxjava3.functions.Function
import model.UserItem
import model.UserListResponse

/** Turns the user service's page into the list's rows. */
object UserMapper {

    /** Maps each entry of the page's data to a row, in the server's order. */
    @JvmField
    val toResponse: Function<UserResponse, UserListResponse> = Function { response ->
        UserListResponse(response.data.map { UserItem(it.id, it.email, it.firstName, it.lastName) })
    }
}
