package com.velnevio.mydefaultpname

import com.velnevio.mydefaultpname.base.BaseActivity

/** First-run screen asking whether downloads wait for Wi-Fi (opened on devices with mobile data while the Wi-Fi option is unset). */
class WifiRequiredActivity : BaseActivity()
