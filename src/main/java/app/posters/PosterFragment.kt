package app.posters

import androidx.fragment.app.Fragment
import com.velnevio.mydefaultpname.presenters.Presenter

/** A poster page; presenterData is the presenter shown on it, whose bookmark it can flip. */
class PosterFragment : Fragment() {
    @JvmField
    var presenterData: Presenter? = null
}
