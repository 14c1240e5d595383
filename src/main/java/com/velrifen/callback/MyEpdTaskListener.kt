/*
 * Shows an EPD task's progress in a dialog, driven by the task's callbacks. onStart loads the
 * texts and opens the dialog. The progress and signal callbacks update it, and onSuccess and
 * onFail show the outcome and then dismiss it after a delay. Each UI change is posted to the main
 * dispatcher in a new CoroutineScope, so the callbacks may arrive on any thread. All of them share
 * one lazily created dialog, and the context is reached only through weakReference.
 */
package com.velrifen.callback

import android.content.Context
import android.media.AudioManager
import android.media.RingtoneManager
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import com.velrifen.R
import com.velrifen.driver.exception.EPDException
import com.velrifen.task.listener.EPDTaskListener
import com.velrifen.utils.Logger
import dialog.TransDataDialog2
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MyEpdTaskListener(private val context: Context) : EPDTaskListener {

    private var textSchedule: String = ""
    private var starttime: Long = 0

    /**
     * get() returns null once the context is collected; onStart then skips all of its work.
     */
    private val weakReference = WeakReference(context)

    private var onCancelListener: (() -> Unit)? = null
    private var onSuccessListener: (() -> Unit)? = null

    private var textCompleted: String = "" // 完成

    /**
     * In normal ringer mode this plays the default notification sound. In silent or vibrate mode
     * it vibrates for 1500 ms instead, and any other mode does nothing. The Vibrator is fetched
     * once and kept in mVibrator.
     */
    private fun sendSuccessTips() {
        val manager = weakReference.get()?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        when (manager.ringerMode) {
            AudioManager.RINGER_MODE_NORMAL -> {
                val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val player = RingtoneManager.getRingtone(weakReference.get(), uri)
                player.play()
            }

            AudioManager.RINGER_MODE_SILENT, AudioManager.RINGER_MODE_VIBRATE -> {
                if (mVibrator == null)
                    mVibrator = weakReference.get()?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                mVibrator?.vibrate(1500)
            }
        }
    }

    /**
     * Called when the user cancels the progress dialog (back key). Only one listener is kept; a
     * later call replaces the earlier one.
     */
    fun addCancelListener(cancelListener: () -> Unit) {
        onCancelListener = cancelListener
    }

    /**
     * Only one listener is kept, as with addCancelListener. onSuccess invokes it on the main
     * thread after the result is shown and before the dismiss delay.
     */
    fun addSuccessListener(successListener: () -> Unit) {
        onSuccessListener = successListener
    }

    private var mTransDataDialog: TransDataDialog2? = null
    /**
     * The dialog is created on the first call and reused after that. Each call resets the progress
     * to 0, restarts the animation and shows the given text. The cancel handler reads
     * onCancelListener when the cancel happens, so a listener added later still applies.
     */
    private fun showTransDialog(text: String) {
        CoroutineScope(Dispatchers.Main).launch {
            if (mTransDataDialog == null) {
                mTransDataDialog = TransDataDialog2(weakReference.get()!!)
            }
            mTransDataDialog?.show()
            mTransDataDialog?.setProgressVisibility(View.VISIBLE)
            mTransDataDialog?.setProgressValue(0)
            mTransDataDialog?.showAnimation()
            mTransDataDialog?.setStateText(text)
            mTransDataDialog?.setCanceledOnTouchOutside(false)
            mTransDataDialog?.setOnCancelListener { onCancelListener?.invoke() }
        }
    }

    override fun onStart() {
        val activity = weakReference.get()
        if (activity != null) {
            // The texts are loaded only while they are empty, so the resources are read once per
            // listener.
            if (TextUtils.isEmpty(textSchedule)) {
                textSchedule = activity.resources.getString(R.string.app_send_image_schedule)
            }
            if (TextUtils.isEmpty(textCompleted)) {
                textCompleted = activity.resources.getString(R.string.app_send_image_completed)
            }
            // showTransDialog launches on the main thread itself; called directly, the dialog is
            // made before the progress and outcome posted after it.
            showTransDialog("请勿拿开手机")

        }
    }

    override fun onComplete() {
        starttime = 0
        // The dialog is dismissed after one second. The isShowing check lets this run alongside
        // the dismiss calls in onSuccess and onFail.
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            if (mTransDataDialog != null && mTransDataDialog!!.isShowing) {
                mTransDataDialog!!.dismiss()
            }
        }
    }

    override fun onSuccess() {
        // The steps run in this order: alert, success icon, fixed text, listener, then a dismiss
        // one second later.
        CoroutineScope(Dispatchers.Main).launch {
            sendSuccessTips()
            mTransDataDialog?.showResult(true)
            mTransDataDialog?.setStateText("刷新已完成")
            onSuccessListener?.invoke()
            delay(1000)
            if (mTransDataDialog != null && mTransDataDialog!!.isShowing) {
                mTransDataDialog!!.dismiss()
            }
        }
    }

    override fun onFail(exception: EPDException?) {
        Logger.log("!!!onFail: $exception")
        CoroutineScope(Dispatchers.Main).launch {
            mTransDataDialog?.showResult(false)
            // Three known messages are shown exactly as they are. Any other message, or a null
            // exception, gets the fixed retry hint instead.
            mTransDataDialog?.setStateText(
                when (exception?.message) {
                    "非授权产品" -> {
                        "非授权产品"
                    }

                    "请切换产品型号" -> {
                        "请切换产品型号"
                    }

                    "非授权产品(02)" -> {
                        "非授权产品(02)"
                    }

                    else -> {
                        "请寻找最佳\n位置并重试"
                    }
                }
            )
            // A failure stays on screen for 1.5 s, longer than the 1 s used for success.
            delay(1500)
            if (mTransDataDialog != null && mTransDataDialog!!.isShowing) {
                mTransDataDialog!!.dismiss()
            }

        }
    }

    override fun onNumberProgress(percent: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            // The percent is passed through unchanged, starting from the 0 set in showTransDialog.
            mTransDataDialog?.setProgressValue(percent)
        }
    }

    override fun onSignalUpdate(signal: Int, detail: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            // Only signal is shown; detail is ignored.
            mTransDataDialog?.showSignal(signal)
        }
    }

    override fun onTextProgress(text: String) {
        CoroutineScope(Dispatchers.Main).launch {
        }
    }

    /**
     * This stays null until sendSuccessTips first runs in silent or vibrate mode, and is then
     * reused.
     */
    private var mVibrator: Vibrator? = null

}
