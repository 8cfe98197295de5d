package mapper

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.functions.Function

/** Maps stored lead rows to the domain model. */
object LeadMappers {
    val toModel: Function<Any, Any> = Function { (it as LeadEntity).transform() }
}
