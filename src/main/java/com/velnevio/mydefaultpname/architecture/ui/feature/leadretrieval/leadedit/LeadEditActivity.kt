package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.AndroidInjection
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.canhub.cropper.CropImage
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.get
import com.velnevio.mydefaultpname.base.BaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import leaddata.LeadEditScreenData
import regions.GetStatesForCountryParams
import welrira.DeleteLeadCommand
import welrira.SaveLeadCommand
import welrira.UpdateLeadCommand

/**
 * Edits the lead in the "LeadAccountID" extra: names, pronouns (a choice list whose last entry
 * lets the user describe them), position, organisation, place (country, then its states), phones,
 * email, biography, social links and photo. Save checks the names, stores the lead unsynced and
 * sends the profile; offline the stored copy is synced later. Holds the lead's photo state:
 * [photoPath] is the new (cropped) photo file, and [removePhotoFlag] "1" marks the photo for
 * removal. Save and back return RESULT_OK with the lead id so the profile reloads.
 */
class LeadEditActivity : BaseActivity() {

    // Public backing field (lateinit), set from Java by the injector.
    lateinit var viewModelFactory: viewmodel.ViewModelFactory

    lateinit var viewModel: LeadEditViewModel

    var removePhotoFlag: String = "0"
    var photoPath: String? = null
    lateinit var photoView: ImageView

    /** The lead being edited, once loaded. */
    var lead: Lead? = null

    /** The country choices; position 0 is the prompt. */
    var countryOptions: List<String> = emptyList()

    /** The states of the chosen country; position 0 is the prompt. */
    var stateOptions: List<String> = emptyList()

    private var pronounOptions: MutableList<String> = mutableListOf()

    /** The pronoun spinner's listener, set again after a self-described answer was entered. */
    val itemSelectedListener = LeadEditItemSelectedListener(this, 1)

    private val disposables = CompositeDisposable()

    override fun provideViewModelFactory(): viewmodel.ViewModelFactory = viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lead_edit)
        viewModel = ViewModelProvider(this, viewModelFactory).get(LeadEditViewModel::class)
        photoView = findViewById(R.id.lead_edit_photo)
        photoView.setOnClickListener(LeadEditClickListener(this, 0))
        findViewById<android.view.View>(R.id.lead_edit_save).setOnClickListener(LeadEditClickListener(this, 1))
        otherInput().onFocusChangeListener = LeadEditFocusListener(this, 0)
        updatePhoto()
        load(DeleteLeadCommand(intent.getStringExtra("LeadAccountID")))
    }

    private fun load(params: DeleteLeadCommand) {
        disposables.add(Single.defer { LeadEditScreenDataLoader(viewModel, params)() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data -> viewModel.leadEditDataLive.value = data; bind(data) },
                { error -> Toast.makeText(this, error.message, Toast.LENGTH_LONG).show() }))
    }

    @Suppress("UNCHECKED_CAST")
    private fun bind(data: LeadEditScreenData) {
        val lead = data.lead
        this.lead = lead
        text(R.id.lead_edit_first_name).setText(lead.fn)
        text(R.id.lead_edit_last_name).setText(lead.ln)
        text(R.id.lead_edit_position).setText(lead.pos)
        text(R.id.lead_edit_org).setText(lead.org)
        text(R.id.lead_edit_city).setText(lead.city)
        text(R.id.lead_edit_cell).setText(lead.cell)
        text(R.id.lead_edit_office).setText(lead.office)
        text(R.id.lead_edit_email).setText(lead.email)
        text(R.id.lead_edit_bio).setText(lead.bio)
        text(R.id.lead_edit_linkedin).setText(lead.lin)
        text(R.id.lead_edit_facebook).setText(lead.fb)
        text(R.id.lead_edit_twitter).setText(lead.twitter)
        text(R.id.lead_edit_website).setText(lead.web)
        countryInput().setText(lead.country)
        stateInput().setText(lead.state)
        answerInput().setText(lead.pronouns)
        countryOptions = data.firstOptions as List<String>
        pronounOptions = (data.secondOptions as List<String>).toMutableList()
        countrySpinner().adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, countryOptions)
        countrySpinner().onItemSelectedListener = LeadEditItemSelectedListener(this, 0)
        optionSpinner().adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, pronounOptions)
        optionSpinner().onItemSelectedListener = itemSelectedListener
        stateSpinner().onItemSelectedListener = LeadEditItemSelectedListener(this, 2)
    }

    /** Loads the states of the chosen country; a country without states says so. */
    fun onCountrySelected(country: String) {
        stateInput().setText("")
        disposables.add(Single.defer { StatesForCountryLoader(viewModel, GetStatesForCountryParams(country))() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ states ->
                viewModel.statesLive.value = states
                stateOptions = listOf(getString(R.string.lead_edit_state)) + states
                stateSpinner().adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, stateOptions)
                if (states.isEmpty()) {
                    stateInput().error = getString(R.string.state_unavailable_for_selected_country)
                }
            }, { error -> Toast.makeText(this, error.message, Toast.LENGTH_LONG).show() }))
    }

    /**
     * Takes the form into the lead, checks the names (the update command's rule), stores it
     * unsynced and sends the profile; returns to the profile when done.
     */
    fun saveLead() {
        val lead = lead ?: return
        lead.fn = text(R.id.lead_edit_first_name).text.toString().trim()
        lead.ln = text(R.id.lead_edit_last_name).text.toString().trim()
        lead.fulln2 = "${lead.fn} ${lead.ln}"
        lead.pos = text(R.id.lead_edit_position).text.toString()
        lead.org = text(R.id.lead_edit_org).text.toString()
        lead.city = text(R.id.lead_edit_city).text.toString()
        lead.country = countryInput().text.toString()
        lead.state = stateInput().text.toString()
        lead.cell = text(R.id.lead_edit_cell).text.toString()
        lead.office = text(R.id.lead_edit_office).text.toString()
        lead.email = text(R.id.lead_edit_email).text.toString()
        lead.bio = text(R.id.lead_edit_bio).text.toString()
        lead.lin = text(R.id.lead_edit_linkedin).text.toString()
        lead.fb = text(R.id.lead_edit_facebook).text.toString()
        lead.twitter = text(R.id.lead_edit_twitter).text.toString()
        lead.web = text(R.id.lead_edit_website).text.toString()
        lead.pronouns = answerInput().text.toString()
        lead.photoDeleteFlag = removePhotoFlag
        if (photoPath != null) lead.photoURL = photoPath
        val update = UpdateLeadCommand(lead)
        val send = SaveLeadCommand(lead)
        disposables.add(update.run().andThen(Single.defer { UpdateLeadLoader(viewModel, update)() })
            .flatMap { updated ->
                viewModel.updateResultLive.postValue(updated)
                send.run().andThen(Single.defer { SendLeadProfileLoader(viewModel, send)() })
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ sent ->
                viewModel.sendResultLive.value = sent
                if (!sent) Toast.makeText(this, R.string.lead_edit_saved_offline, Toast.LENGTH_LONG).show()
                finishWithLead()
            }, { error -> Toast.makeText(this, error.message, Toast.LENGTH_LONG).show() }))
    }

    /** Shows the new photo, or none when the photo was removed or not yet chosen. */
    fun updatePhoto() {
        val path = photoPath
        if (path.isNullOrEmpty()) {
            photoView.setImageDrawable(null)
        } else {
            photoView.setImageURI(Uri.parse(path))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The cropper (request code 203) returns the cropped file's uri.
        val result = data?.getParcelableExtra<CropImage.ActivityResult>(CropImage.CROP_IMAGE_EXTRA_RESULT)
        if (requestCode == 203 && resultCode == Activity.RESULT_OK && result != null) {
            photoPath = result.getUriFilePath(this, false)
            removePhotoFlag = "0"
            updatePhoto()
        }
    }

    fun otherInput(): EditText = text(R.id.lead_edit_pronouns_other)
    fun answerInput(): EditText = text(R.id.lead_edit_pronouns)
    fun optionSpinner(): Spinner = findViewById(R.id.lead_edit_pronouns_spinner)
    fun countryInput(): EditText = text(R.id.lead_edit_country)
    fun stateInput(): EditText = text(R.id.lead_edit_state)
    fun optionsList(): MutableList<String> = pronounOptions
    private fun countrySpinner(): Spinner = findViewById(R.id.lead_edit_country_spinner)
    private fun stateSpinner(): Spinner = findViewById(R.id.lead_edit_state_spinner)
    private fun text(id: Int): EditText = findViewById(id)

    private fun finishWithLead() {
        val result = Intent().putExtra("LeadAccountID", intent.getStringExtra("LeadAccountID"))
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finishWithLead()
    }
}
