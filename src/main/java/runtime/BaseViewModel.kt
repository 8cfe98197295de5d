package runtime

import androidx.lifecycle.ViewModel

/** Base of the lead screens' view models. */
abstract class BaseViewModel : ViewModel()
