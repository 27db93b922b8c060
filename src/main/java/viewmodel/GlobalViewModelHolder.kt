package viewmodel

import app.viewmodel.GlobalViewModel

/** The GlobalViewModel a paid avatar order uploads through: the one [ViewModelHolder] holds. */
object GlobalViewModelHolder {
    var instance: GlobalViewModel?
        get() = ViewModelHolder.globalViewModel
        set(value) {
            ViewModelHolder.globalViewModel = value
        }
}
