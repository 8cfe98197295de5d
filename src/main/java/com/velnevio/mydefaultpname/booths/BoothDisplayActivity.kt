package com.velnevio.mydefaultpname.booths

import com.j256.ormlite.dao.RuntimeExceptionDao
import com.velnevio.mydefaultpname.base.BaseActivity

/** The screen of one booth, where the user marks it visited. */
class BoothDisplayActivity : BaseActivity() {
    /** The booth shown. */
    lateinit var booth: BoothData

    /** Saves the booth's changes. */
    lateinit var boothDao: RuntimeExceptionDao<BoothData, String>
}
