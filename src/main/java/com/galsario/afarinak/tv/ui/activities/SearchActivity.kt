/*
 * Runs a TV search screen. Text comes from a custom on-screen keyboard or from SpeechRecognizer
 * results written into searchInput, and its text watcher starts performSearch. performSearch
 * either resets paging for a new query or moves to the next page for the same one, then passes the
 * page number to loadContent, which asks SearchViewModel for rows-times-columns items. Results and
 * errors return through LiveData observers that hand each state to SearchStateObserver, while
 * isLoading and nextPage decide whether loadContent may send. The recognizer lives from onStart to
 * onStop and is rebuilt with the same listener, and focus listeners bring the keyboard back as
 * focus moves.
 */
package com.galsario.afarinak.tv.ui.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import android.widget.Toast
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.Observer
import app.tv.listeners.KeyboardFocusListener
import app.tv.listeners.SearchStateObserver
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.data.models.SearchClickData
import com.galsario.afarinak.tv.databinding.FragmentSearchBinding
import com.galsario.afarinak.tv.ui.BaseActivity
import com.galsario.afarinak.tv.ui.adapters.CardPresenter
import com.galsario.afarinak.tv.ui.fragments.VerticalGridFragment
import com.galsario.afarinak.tv.ui.viewModel.SearchViewModel
import com.galsario.afarinak.tv.utils.KeyboardCustom
import com.galsario.afarinak.tv.utils.RemoteConfig
import com.galsario.afarinak.tv.utils.Report
import permissions.PermissionHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.Locale

class SearchActivity : BaseActivity() {
    /**
     * Nulled in onDestroy, so every view access goes through ?. and callbacks arriving after that
     * touch nothing.
     */
    @JvmField
    var binding: FragmentSearchBinding? = null
    /**
     * Null between onStop and the next onStart; startVoiceRecognition and the listener's cancel
     * call then do nothing, since they go through ?.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    /**
     * Kept so onStart can attach the same callbacks to a recreated recognizer.
     */
    private var recognitionListener: RecognitionListener? = null
    private var listening = false
    @JvmField
    var rowAdapter: ArrayObjectAdapter? = null
    @JvmField
    var verticalGridFragment: VerticalGridFragment? = null
    var presenter: VerticalGridPresenter? = null
    private lateinit var enterAnimation: Animation
    private lateinit var exitAnimation: Animation
    /**
     * Set when a page request goes out and cleared when a result page or an error arrives, or when
     * a new query replaces the pending one; while it is set, loadContent sends nothing.
     */
    @JvmField
    var isLoading = false
    /**
     * loadContent sends only while this is true; performSearch sets it back to true whenever the
     * query changes.
     */
    @JvmField
    var nextPage = true
    /**
     * Compared with the incoming query in performSearch to tell a new search from a next-page
     * request. It holds the lowercased text from the watcher.
     */
    @JvmField
    var currentQuery = ""
    /**
     * Read by InsertingItemsInAdapterListener to turn a grid position into a row number. It is
     * separate from the presenter's column count set in onCreate and from R.integer.columns_count
     * used for page size.
     */
    var numberOfColumns = 4
    @JvmField
    var lastSelectedPosition = -1
    @JvmField
    val errorPopupTag = "error_popup"
    /**
     * Resolved lazily through Koin. It supplies the page-number, search-data and error LiveData
     * used throughout.
     */
    val searchViewModel by viewModel<SearchViewModel>()

    companion object {
        var isManuallyCanceled = false

        // true while the custom keyboard is shown
        var statusVisibilityKeyboard = false

        // Copies id, both titles and type from the content into a new SearchClickData, then adds
        // the row position and search term; no other Content fields are carried over.
        fun getSearchClickData(content: Content, rowPosition: Int, searchTerm: String): SearchClickData {
            val data = SearchClickData()
            data.id = content.id
            data.title = content.title
            data.titleLatin = content.titleLatin
            data.type = content.type
            data.rowPosition = rowPosition
            data.searchTerm = searchTerm
            return data
        }
    }

    /**
     * Paired with reattachAdapter around rowAdapter.clear() in the text watcher, so the grid has
     * no adapter while the list is emptied.
     */
    private fun detachAdapter() {
        verticalGridFragment?.adapter = null
    }

    private fun reattachAdapter() {
        verticalGridFragment?.adapter = rowAdapter
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    @SuppressLint("MissingInflatedId", "NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentSearchBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Runs after binding is set, since it reaches the results container through it.
        showResultContainer(true)
        searchPermission()
        // Same replace as showKeyboard, but statusVisibilityKeyboard is left unchanged here.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.keyboard_container,
                KeyboardCustom(binding?.searchInput)
            )
            .commit()
        verticalGridFragment = VerticalGridFragment()
        // An error ends the pending request, so isLoading is cleared and a later loadContent can
        // send again. Both spinners are hidden before the error goes to SearchStateObserver with
        // 0, while search data uses 1.
        searchViewModel.errorEvent.observe(this, Observer {
            isLoading = false
            showCenterProgressBar(false)
            showBottomProgressBar(false)
            SearchStateObserver(this, 0).invoke(it)
        })
        rowAdapter = ArrayObjectAdapter(CardPresenter())
        // Inside apply, numberOfColumns resolves to the presenter's property, not the activity's
        // field of the same name.
        presenter = VerticalGridPresenter(2, false).apply {
            numberOfColumns = 4
        }
        presenter?.shadowEnabled = false
        verticalGridFragment?.setGridPresenter(presenter)
        onFocusOverFirstItemOfSearchContainer()
        onFocusOverSearchAudioBottom()
        // remembers the view that last lost focus, so focus can be handed back to it
        var previousFocus: View? = null
        // Records the view that lost focus on every focus change in the layout; the suggestions
        // listener below relies on it.
        binding?.root?.viewTreeObserver?.addOnGlobalFocusChangeListener { oldFocus, _ ->
            previousFocus = oldFocus
        }
        // Focus landing on the suggestions layout is handed back to where it came from. Before any
        // focus change previousFocus is null and nothing happens.
        binding?.suggestionsLayout?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) previousFocus?.requestFocus()
        }
        searchViewModel.searchData.observe(this, Observer { currentState ->
            SearchStateObserver(this, 1).invoke(currentState)
        })
        // Focus on the empty-results view only clears statusVisibilityKeyboard; see hideKeyboard.
        binding?.emptyContainer?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) hideKeyboard()
        }
        // Focus that reaches the keyboard's container goes on to its first key.
        binding?.searchKeyboard?.onFocusChangeListener = KeyboardFocusListener()
        KeyboardCustom(binding?.searchInput, binding?.voiceSearchButton)

        updateSearchBackground()

        enterAnimation = AnimationUtils.loadAnimation(this, R.anim.dip_100to0)
        exitAnimation = AnimationUtils.loadAnimation(this, R.anim.dip_0to_100)
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this@SearchActivity)
        // Only onReadyForSpeech, onEndOfSpeech, onError and onResults change the UI; the other
        // callbacks only log. The object is also stored in recognitionListener for onStart.
        speechRecognizer?.setRecognitionListener(object : RecognitionListener {
            override fun onBeginningOfSpeech() {
                Log.d("MOX", "onBeginningOfSpeech: ")
            }

            override fun onBufferReceived(bytes: ByteArray) {
                Log.d("MOX", "onBufferReceived: ")
            }

            override fun onEndOfSpeech() {
                Log.d("MOX", "onEndOfSpeech: ")
                // The button swaps to mic_hover_off while the recognizer is ready and back to
                // sound_hover when speech ends or fails.
                binding?.voiceSearchButton?.setBackground(getResources().getDrawable(R.drawable.sound_hover))
            }

            override fun onError(error: Int) {
                Log.d("MOX", "onError: ")
                // Clearing the text fires the watcher; with cards on screen it takes the branch
                // that empties the grid, so a failed dictation also removes the previous results.
                binding?.searchInput?.setText("")
                speechRecognizer?.cancel()
                showToastMessage(getErrorText(error))
                binding?.voiceSearchButton?.setBackground(getResources().getDrawable(R.drawable.sound_hover))
                listening = false
            }

            override fun onEvent(eventType: Int, params: Bundle) {
                Log.d("MOX", "onEvent: ")
            }

            override fun onPartialResults(partialResults: Bundle) {
                Log.d("MOX", "onPartialResults: ")
            }

            override fun onReadyForSpeech(params: Bundle?) {
                Log.d("MOX", "onReadyForSpeech: ")
                binding?.voiceSearchButton?.setBackground(getResources().getDrawable(R.drawable.mic_hover_off))
            }

            // Only the first hypothesis is used, matching EXTRA_MAX_RESULTS of 1. Writing it into
            // searchInput fires the watcher, which starts the search.
            override fun onResults(results: Bundle) {
                Log.d("MOX", "onResults: ")
                val voiceResults: ArrayList<String>? =
                    results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                if (voiceResults != null) {
                    if (!voiceResults.isEmpty()) {
                        val s = voiceResults[0]
                        binding?.searchInput?.setText(s)
                    }
                }
            }

            override fun onRmsChanged(rmsdB: Float) {
                Log.d("MOX", "onRmsChanged: ")
            }
        }.also { recognitionListener = it })

        // With raw input type TYPE_NULL the field requests no text entry from the system input
        // method, so text arrives through the custom keyboard or voice results.
        binding?.searchInput?.setRawInputType(InputType.TYPE_NULL)
        // Right in the search layout makes the voice button focusable so D-pad navigation can
        // reach it. Returning false lets normal key handling and focus search continue.
        binding?.searchLayout?.setOnKeyListener { _, code, event ->
            if (code == KeyEvent.KEYCODE_DPAD_RIGHT && event.action == KeyEvent.ACTION_DOWN) {
                binding?.voiceSearchButton?.isFocusable = true
            }
            false
        }
        binding?.searchInput?.setOnClickListener {
            showKeyboard()
        }
        // On API 23 and above without the audio permission, a click only requests it. Recognition
        // then starts from onRequestPermissionsResult if the grant arrives with request code 1001.
        binding?.voiceSearchButton?.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionHelper.checkPermission(
                    this
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                PermissionHelper.requestPermission(
                    this,
                    arrayOf(Manifest.permission.RECORD_AUDIO)
                )
            } else {
                startVoiceRecognition()
            }
        }
        // Left from the voice button reverses the right-key step: the button stops being focusable
        // and focus goes back to the input.
        binding?.voiceSearchButton?.setOnKeyListener { _, code, event ->
            when (code) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        binding?.voiceSearchButton?.isFocusable = false
                        binding?.searchInput?.requestFocus()
                    }
                }
            }
            false
        }
        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }

            @SuppressLint("NewApi")
            override fun afterTextChanged(editable: Editable) {
                // The query is lowercased for the search, but the emptiness check below reads the
                // raw field text.
                val query = editable.toString().lowercase(Locale.getDefault())
                Log.d("query", "afterTextChanged: $query")
                if (rowAdapter != null) {
                    // An empty field with cards present empties the grid. An empty field with no
                    // cards falls to the else branch, where the empty query is rejected and
                    // nothing happens.
                    if (binding?.searchInput?.text.toString()
                            .isEmpty() && rowAdapter!!.size() > 0
                    ) {
                        detachAdapter()
                        rowAdapter!!.clear()
                        reattachAdapter()
                    } else {
                        if (query != "" && query != " ") {
                            // The reset to 0 comes before performSearch, whose increment turns a
                            // value of 0 into page 1. Each keystroke is a new query, so typing
                            // "ab" sends "a" and then "ab", and the second replaces the first.
                            searchViewModel.setCurrentPageNumber(0)
                            performSearch(query)
                        }
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        speechRecognizer?.destroy()
        // Nulled after super, so later recognition or observer callbacks find no views.
        binding = null
    }

    /**
     * Maps SpeechRecognizer error codes to the messages shown by showToastMessage. Network timeout
     * and network share one message, as do server and client, and any unlisted code gets the
     * fallback.
     */
    private fun getErrorText(error: Int): String {
        return when (error) {
            // "The internet isn't connected! Please connect to the internet."
            SpeechRecognizer.ERROR_NETWORK_TIMEOUT, SpeechRecognizer.ERROR_NETWORK -> "\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0648\u0635\u0644 \u0646\u06cc\u0633\u062a! \u0644\u0637\u0641\u0627\u064b \u0628\u0647 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0648\u0635\u0644 \u0634\u0648."
            // "Oh! The microphone isn't picking up your voice."
            SpeechRecognizer.ERROR_AUDIO -> "\u0627\u0648\u0647! \u0645\u06cc\u06a9\u0631\u0648\u0641\u0648\u0646 \u0635\u062f\u0627\u062a\u0648 \u0646\u0645\u06cc\u200c\u06af\u06cc\u0631\u0647."
            // "Something went wrong! Try again in a bit."
            SpeechRecognizer.ERROR_SERVER, SpeechRecognizer.ERROR_CLIENT -> "\u06cc\u0647 \u0645\u0634\u06a9\u0644\u06cc \u067e\u06cc\u0634 \u0627\u0648\u0645\u062f! \u06cc\u06a9\u0645 \u062f\u06cc\u06af\u0647 \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646."
            // "I didn't hear anything! Talk to me."
            SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> "\u0635\u062f\u0627\u06cc\u06cc \u0646\u0634\u0646\u06cc\u062f\u0645! \u0628\u0627 \u0645\u0646 \u062d\u0631\u0641 \u0628\u0632\u0646."
            // "What did you say? I didn't get it! Can you say it again?"
            SpeechRecognizer.ERROR_NO_MATCH -> "\u0686\u06cc \u06af\u0641\u062a\u06cc\u061f \u0645\u062a\u0648\u062c\u0647 \u0646\u0634\u062f\u0645! \u0645\u06cc\u200c\u0634\u0647 \u062f\u0648\u0628\u0627\u0631\u0647 \u0628\u06af\u06cc\u061f"
            // "Hang on a moment, I'm getting ready."
            SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> "\u06cc\u0647 \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u060c \u062f\u0627\u0631\u0645 \u0622\u0645\u0627\u062f\u0647 \u0645\u06cc\u200c\u0634\u0645."
            // "So I can hear you, you need to give permission."
            SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> "\u0628\u0631\u0627\u06cc \u0627\u06cc\u0646\u06a9\u0647 \u0635\u062f\u0627\u062a\u0648 \u0628\u0634\u0646\u0648\u0645\u060c \u0628\u0627\u06cc\u062f \u0627\u062c\u0627\u0632\u0647 \u0628\u062f\u06cc."
            // "I didn't catch what you said, try again."
            else -> "\u0645\u062a\u0648\u062c\u0647 \u0646\u0634\u062f\u0645 \u0686\u06cc \u06af\u0641\u062a\u06cc\u060c \u062f\u0648\u0628\u0627\u0631\u0647 \u0627\u0645\u062a\u062d\u0627\u0646 \u06a9\u0646."
        }
    }

    /**
     * Each time the results container gains focus the keyboard is shown again, which replaces the
     * keyboard fragment with a new KeyboardCustom.
     */
    fun onFocusOverFirstItemOfSearchContainer() {
        binding?.resultsContainer?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) showKeyboard() }
    }

    /**
     * Same behaviour for the voice button, so moving onto it also brings the keyboard back.
     */
    fun onFocusOverSearchAudioBottom() {
        binding?.voiceSearchButton?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) showKeyboard() }
    }

    /**
     * Only request code 1001 is handled. A denial disables the voice button, and only a later
     * grant through this callback enables it again.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                binding?.voiceSearchButton?.isEnabled = true
                startVoiceRecognition()
            } else {
                binding?.voiceSearchButton?.isEnabled = false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        Report.screenView(MainPageActivity.currentFragmentLog.toString(), null)
        // The recognizer that onStop released is made again, with the same listener.
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this@SearchActivity)
            speechRecognizer?.setRecognitionListener(recognitionListener)
        }
        // Focus starts on the results container, whose listener from onCreate then shows the
        // keyboard.
        binding?.resultsContainer?.requestFocus()
    }

    /**
     * Asks for RECORD_AUDIO up front on API 23 and above; older versions grant permissions at
     * install time, so nothing is requested there.
     */
    fun searchPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            PermissionHelper.checkPermission(this) != PackageManager.PERMISSION_GRANTED
        ) {
            PermissionHelper.requestPermission(
                this,
                arrayOf(Manifest.permission.RECORD_AUDIO)
            )
        }
    }

    /**
     * Shows a long toast built from the custom_toast layout; the message is set only if
     * R.id.textview is found in it.
     */
    private fun showToastMessage(message: String) {
        val inflater = layoutInflater
        val layout =
            inflater.inflate(R.layout.custom_toast, null)
        val text = layout.findViewById<TextView>(R.id.textview)
        text?.setText(message)
        val toast = Toast(this.applicationContext)
        toast.duration = Toast.LENGTH_LONG
        toast.view = layout
        toast.show()
    }

    /**
     * Asks for free-form recognition in fa-IR with one result and partial results enabled. Partial
     * results reach onPartialResults, which only logs.
     */
    private fun startVoiceRecognition() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa-IR")
            putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)
            putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        }
        speechRecognizer?.startListening(intent)
    }

    /**
     * This and the next three toggles map true to VISIBLE and false to GONE, so a hidden view
     * takes no layout space.
     */
    fun showSearchNotFound(state: Boolean) {
        binding?.suggestionsLayout?.visibility = if (state) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun showBottomProgressBar(state: Boolean) {
        binding?.pagingProgress?.visibility = if (state) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun showCenterProgressBar(state: Boolean) {
        binding?.loadingProgress?.visibility = if (state) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun showResultContainer(state: Boolean) {
        binding?.resultsContainer?.visibility = if (state) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Exceptions from destroy are swallowed and the field is nulled regardless, so the destroy
        // call in onDestroy finds nothing left to release; onStart makes a new one.
        try {
            speechRecognizer?.destroy()
        } catch (_: Exception) {
        } finally {
            speechRecognizer = null
        }
    }

    fun performSearch(query: String) {
        // A new query resets paging and empties the grid, and its request replaces one still
        // pending. The same query, as sent by InsertingItemsInAdapterListener, keeps the loaded
        // items and moves on to the next page.
        if (rowAdapter != null && query != currentQuery) {
            nextPage = true
            isLoading = false
            verticalGridFragment?.adapter = null
            rowAdapter?.clear()
            lastSelectedPosition = -1
            verticalGridFragment?.adapter = rowAdapter
        }
        currentQuery = query
        // A null page number becomes 1, otherwise the value plus one. After the watcher's reset to
        // 0 the first request is page 1, and each later last-row selection asks for 2, 3, and so
        // on.
        searchViewModel.setCurrentPageNumber(if (searchViewModel.currentPageNumberLiveData.value == null) 1 else searchViewModel.currentPageNumberLiveData.value!! + 1)
        // loadContent still sends nothing while a request is pending or nextPage is false.
        searchViewModel.currentPageNumberLiveData.value?.let { loadContent(it, currentQuery) }
    }

    /**
     * The page size is the remote row count times R.integer.columns_count, so 5 rows and 4 columns
     * ask for 20 items. A null row count throws through !!, and the ?: 0 applies only when
     * resources is null.
     */
    fun loadContent(pageNumber: Int, query: String) {
        if (!isLoading && query != "" && query != " " && nextPage) {
            searchViewModel.getSearchData(
                query,
                RemoteConfig.getSettings().getPageRowsCount()!! * (this.resources?.getInteger(R.integer.columns_count) ?: 0),
                pageNumber, null
            )
            Log.d("MOX", "loadContent: ${searchViewModel.currentPageNumberLiveData.value}")
            isLoading = true
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun hideKeyboard() {
        // the keyboard fragment stays attached; only the visibility flag is cleared
        statusVisibilityKeyboard = false
    }

    /**
     * A fresh KeyboardCustom bound to searchInput replaces whatever is in keyboard_container on
     * every call. Each focus listener that calls this therefore rebuilds the keyboard.
     */
    fun showKeyboard() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.keyboard_container,
                KeyboardCustom(binding?.searchInput)
            )
            .commit()
        statusVisibilityKeyboard = true
    }

    /**
     * The selector drawable lets the field's background follow its state.
     */
    private fun updateSearchBackground() {
        binding?.searchInput?.background = getResources().getDrawable(
            R.drawable.search_keyboard_selector)
    }
}
