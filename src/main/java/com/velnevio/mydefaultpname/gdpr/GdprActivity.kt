package com.velnevio.mydefaultpname.gdpr

import com.velnevio.mydefaultpname.base.BaseInjectableActivity

/** Privacy-consent screen, opened while the account's privacy consent is unsigned. */
class GdprActivity : BaseInjectableActivity()
