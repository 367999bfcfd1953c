/*
 * Runs a sequence of picture puzzles as one alarm task, taking the AlarmTask from the fragment
 * arguments. It first fetches a puzzle list from the server and keeps the embedded one when the
 * fetch is empty or fails. It then downloads the current image on a background thread, cuts it
 * into pieces, shuffles them and hands them to a drag-enabled grid. When the adapter reports a
 * solve, the puzzle index and the activity's shared taskProgress advance, and either the next
 * puzzle loads or the activity moves to the next task. A repeating 20-second countdown refetches
 * and reloads the current puzzle each time it expires.
 */
package com.telnevel.alarmclock.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.telnevel.alarmclock.Database
import com.telnevel.alarmclock.R
import com.telnevel.alarmclock.activity.DoTaskActivity
import com.telnevel.alarmclock.adapter.PicturePuzzleAdapter
import com.telnevel.alarmclock.bean.AlarmTask
import com.telnevel.alarmclock.bean.PicPuzzleResponse
import com.telnevel.alarmclock.bean.PicturePuzzleBean
import com.telnevel.alarmclock.databinding.FragmentDoPicPuzzleTaskBinding
import com.telnevel.alarmclock.event.AlarmSilentEvent
import com.telnevel.alarmclock.net.TelneVelHttpManager
import com.telnevel.alarmclock.net.business.ErrorMessage
import com.telnevel.alarmclock.net.business.RequestBodyEntity
import com.telnevel.alarmclock.utils.hide
import com.telnevel.alarmclock.utils.show
import com.telnevel.alarmclock.utils.loadBitmap
import org.greenrobot.eventbus.EventBus

/**
 * Picture puzzle task (type 7): the image is cut into 3 rows × 2 columns, named "00" to "21" as
 * PicturePuzzleBean reads them, shown shuffled; dragging a piece moves it until the order is solved.
 */
class DoPicPuzzleTaskFragment : ViewBindingFragment<FragmentDoPicPuzzleTaskBinding>() {
    /**
     * The host must be a DoTaskActivity, or the first use throws ClassCastException.
     */
    private val doTaskActivity by lazy { requireActivity() as DoTaskActivity }
    private lateinit var task: AlarmTask
    /**
     * Starts as the embedded list and is replaced only by a non-empty server response.
     */
    private lateinit var puzzleList: List<PicPuzzleResponse>
    /**
     * Zero-based position of the current puzzle; it grows only on a solve and survives refetches.
     */
    private var index = 0
    /**
     * Fixed from the embedded list's size; a fetched list does not change it.
     */
    private var total = 1
    private var mCountdownTimer: CountDownTimer? = null
    /**
     * The latest requested URL, so that late downloads of older images are dropped.
     */
    private var imageUrl: String? = null
    /**
     * Makes each puzzle count once; setQuestion clears it.
     */
    private var solved = false

    /** The pieces in their shown order. */
    var pieceList = mutableListOf<PicturePuzzleBean>()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDoPicPuzzleTaskBinding {
        return FragmentDoPicPuzzleTaskBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "task" argument must hold an AlarmTask; if it is absent, the cast throws.
        task = arguments?.getSerializable("task") as AlarmTask
        // Without embedded puzzles nothing is wired up or fetched.
        puzzleList = task.picPuzzleResponse ?: return
        total = puzzleList.size
        // The maximum counts tasks across the activity, not puzzles in this fragment.
        mBinding.progress.max = doTaskActivity.taskProgressMax
        mBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), COLS)
        // Dragging works in all four directions, and swiping is off because the swipe flags are 0.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Before the first image loads there is no adapter, so the move is refused.
                val adapter = recyclerView.adapter as? PicturePuzzleAdapter ?: return false
                val from = viewHolder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                // Positions are NO_POSITION while the layout is changing; such moves are ignored.
                if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
                    return false
                }
                // onMove fires for each target the dragged item passes over, so the positions go
                // to the adapter step by step.
                adapter.onMoveFinished(from, to)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
        }).attachToRecyclerView(mBinding.recyclerView)

        // The original image is shown on demand over the puzzle.
        mBinding.layoutOriginalImage.hide()
        mBinding.tvOriginal.setOnClickListener {
            if (mBinding.layoutOriginalImage.visibility == View.VISIBLE) {
                mBinding.layoutOriginalImage.hide()
            } else {
                mBinding.layoutOriginalImage.show()
            }
        }
        mBinding.layoutOriginalImage.setOnClickListener {
            mBinding.layoutOriginalImage.hide()
        }
        mBinding.ivSilent.setOnClickListener {
            setSilent()
        }
        // A preview's exit button deletes the preview alarm row before closing the activity.
        if (task.isPreview) {
            mBinding.tvExit.show()
            mBinding.tvExit.setOnClickListener {
                Database.deleteEntry(task.alarmID)
                doTaskActivity.finishTaskActivity()
            }
        }
        // Nothing is shown until the fetch either succeeds or fails.
        getTask()
    }

    private fun getTask() {
        // Method 0 is a GET, with the difficulty and selectNum sent as string params.
        val requestEntity = RequestBodyEntity(TelneVelHttpManager.HOST, "alarmsetpicture/info", JSONObject())
        requestEntity.method = 0
        requestEntity.putParam("type", task.difficulty.toString())
        requestEntity.putParam("selectNum", task.selectNum.toString())
        TelneVelHttpManager.requestNet(
            doTaskActivity,
            requestEntity,
            object : TelneVelHttpManager.NetCallBack<List<PicPuzzleResponse>, ErrorMessage<*>> {
                override fun onLoadSuccess(response: List<PicPuzzleResponse>?) {
                    // A null or empty response, like a failed load, keeps the embedded puzzles.
                    if (!response.isNullOrEmpty()) {
                        puzzleList = response
                    }
                    setQuestion()
                }

                override fun onLoadFailed(errorInfo: ErrorMessage<*>): Boolean {
                    setQuestion()
                    return false
                }
            }, true
        )
    }

    private fun setQuestion() {
        // The callback can arrive after the view is gone, or there may be no puzzles at all; in
        // either case nothing is shown.
        if (view == null || puzzleList.isEmpty()) {
            return
        }
        // Each shown puzzle restarts the full 20 seconds.
        startCountDown()
        // Shows the current puzzle one-based, e.g. two solved of five shows "3/5".
        mBinding.tvProgress.text = String.format("%s/%s", doTaskActivity.taskProgress + 1, doTaskActivity.taskProgressMax)
        mBinding.progress.progress = doTaskActivity.taskProgress + 1
        solved = false
        // index is kept when a refetch replaces the list, so it is bounded here.
        loadImage(puzzleList[index.coerceAtMost(puzzleList.size - 1)].url)
    }

    /** Loads the image off the main thread. */
    private fun loadImage(url: String) {
        // Set before the thread starts, so the check on the UI thread sees the newest request.
        imageUrl = url
        Thread {
            val bitmap = loadBitmap(url)
            // The activity is null once the fragment is detached, and then the result is dropped.
            activity?.runOnUiThread {
                // Only the latest requested image is used, and only while the view exists.
                if (bitmap != null && view != null && url == imageUrl) {
                    showPuzzle(bitmap)
                }
            }
        }.start()
    }

    private fun showPuzzle(bitmap: Bitmap) {
        // A bitmap narrower than 2 or shorter than 3 pixels would give zero-size pieces, which
        // createBitmap rejects.
        if (bitmap.width < COLS || bitmap.height < ROWS) {
            return
        }
        mBinding.originalImage.setImageBitmap(bitmap)
        pieceList = cutPieces(bitmap)
        // Shuffled until the order differs from the solved one.
        do {
            // The loop repeats only when the piece indices come out as 1 to 6 in order; for six
            // distinct pieces that happens with a chance of 1 in 720.
            pieceList.shuffle()
        } while (pieceList.map { it.index } == (1..ROWS * COLS).toList())
        // A new adapter per puzzle replaces the old one, together with its callback.
        val adapter = PicturePuzzleAdapter(pieceList)
        adapter.setPuzzleCallback {
            if (solved) {
                return@setPuzzleCallback
            }
            solved = true
            // taskProgress is shared with the activity, so the progress display counts across
            // tasks.
            index++
            doTaskActivity.taskProgress++
            // The delay lets the drag settle before the next puzzle or task.
            mBinding.recyclerView.postDelayed({
                // The fragment may lose its view during the 777 ms delay.
                if (view == null) {
                    return@postDelayed
                }
                // With total 2, the first solve makes index 1, which loads the next puzzle; the
                // second makes index 2, which hands control to the activity.
                if (index < total) {
                    setQuestion()
                } else doTaskActivity.showNextTask()
            }, 777)
        }
        mBinding.recyclerView.adapter = adapter
    }

    /** Cuts the bitmap into ROWS × COLS pieces named "<row><col>", row by row. */
    private fun cutPieces(bitmap: Bitmap): MutableList<PicturePuzzleBean> {
        // Integer division drops leftover pixels; a 301-pixel width gives 150-pixel columns and
        // loses the last column of pixels.
        val w = bitmap.width / COLS
        val h = bitmap.height / ROWS
        val pieces = mutableListOf<PicturePuzzleBean>()
        for (row in 0 until ROWS) {
            for (col in 0 until COLS) {
                // Pieces are added row by row, so list order matches the solved order.
                val piece = Bitmap.createBitmap(bitmap, col * w, row * h, w, h)
                // For example, row 2 and column 1 give "21".
                pieces.add(PicturePuzzleBean("$row$col", piece))
            }
        }
        return pieces
    }

    private fun setSilent() {
        // The event carries no state; only the tag records which icon is shown, with null meaning
        // ic_silent.
        if (mBinding.ivSilent.tag == null) {
            mBinding.ivSilent.setImageResource(R.drawable.ic_nosilent)
            mBinding.ivSilent.tag = 1
        } else {
            mBinding.ivSilent.setImageResource(R.drawable.ic_silent)
            mBinding.ivSilent.tag = null
        }
        EventBus.getDefault().post(AlarmSilentEvent())
    }

    override fun onDestroyView() {
        // mBinding is cleared in super, so the timer stops first.
        mCountdownTimer?.cancel()
        super.onDestroyView()
    }

    private fun startCountDown() {
        // Cancelling first keeps only one timer running.
        mCountdownTimer?.cancel()
        // 20 s, ticking each second; on finish it restarts, refetches and undoes a toggled silence.
        mBinding.pbCountdown.max = 20
        mCountdownTimer = object : CountDownTimer(20000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors, so 19 950 ms left shows 19; the display runs from about
                // 19 down to 1, and onFinish sets 0.
                val secondsRemaining = (millisUntilFinished / 1000).toInt()
                mBinding.pbCountdown.progress = secondsRemaining
                mBinding.tvCountDown.text = secondsRemaining.toString()
            }

            // The refetch calls setQuestion again, which restarts the timer once more, reloads the
            // current puzzle with a new shuffle and discards the player's arrangement.
            override fun onFinish() {
                mBinding.pbCountdown.progress = 0
                startCountDown()
                getTask()
                // A silence toggled on during this countdown is flipped back, which posts the
                // event a second time.
                if (mBinding.ivSilent.tag != null) {
                    setSilent()
                }
            }
        }.start()
    }

    companion object {
        /**
         * These constants set the grid width, the cut and the range that the shuffle's
         * solved-order check uses.
         */
        private const val ROWS = 3
        private const val COLS = 2
    }
}
