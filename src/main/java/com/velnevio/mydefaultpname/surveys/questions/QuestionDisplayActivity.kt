package com.velnevio.mydefaultpname.surveys.questions

import android.os.Bundle
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.presentations.PresentationData

/**
 * The survey of one presentation, given whole in extra "presentation" (opened by the survey menu
 * item, which checks that the presentation has a survey id). Its title is the presentation's.
 */
class QuestionDisplayActivity : BaseActivity() {

    @JvmField
    var presentation: PresentationData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presentation = intent.getSerializableExtra("presentation") as PresentationData?
        title = presentation?.title
    }
}
