/*
 * Runs a 16-tile betting screen in landscape. The player raises or lowers a stake in steps of 100,
 * then taps a tile, which reveals its image and draws a random round type. applyRound turns that
 * type into either a loss of the stake or a win of the stake times the type. It shows the matching
 * multiplier image and writes the new balance back to the shared preferences, which also supply
 * the level and sound settings. The preferences must be loaded in onCreateView before
 * onViewCreated wires the tiles, because every handler reads them.
 */
package com.alvino.ruscjh.play

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.alvino.ruscjh.R
import com.alvino.ruscjh.databinding.FragmentBlankPlayBinding
import com.alvino.ruscjh.model.ArtefactHelper
import com.alvino.ruscjh.model.ArtefactHelper.ModelArtefact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BlankFragmentPlay : Fragment() {
    /**
     * Exposed as a plain Java field. It starts at 0 and changes only in steps of 100 through the
     * plus and minus buttons.
     */
    @JvmField
    var itemBet: Int = 0

    /**
     * Holds the type last drawn in openFrame, which passes it straight to applyRound.
     */
    private var pendingRoundType: Int = 0

    private var _binding: FragmentBlankPlayBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * pickRandomArtefacts indexes 0 to 3 here, so this list needs at least four entries.
     */
    val artefacts: MutableList<ModelArtefact> =
        ArtefactHelper().artefacts as MutableList<ModelArtefact>

    private lateinit var preferences: SharedPreferences

    /**
     * Values of the two artefacts drawn by pickRandomArtefacts, overwritten on each draw.
     */
    private var leftItem = 0
    private var rightItem = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
        // Must run before onViewCreated and applyRound, which read this lateinit field; the same
        // store holds the balance, level and sound keys.
        preferences = requireActivity().getSharedPreferences("sharedKEys", Context.MODE_PRIVATE)
        _binding = FragmentBlankPlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters in both lists: a click on frame N reveals image N, so frame1 pairs with
        // item1 and so on.
        frameLayouts = arrayListOf(
            binding.frame1,
            binding.frame2,
            binding.frame3,
            binding.frame4,
            binding.frame5,
            binding.frame6,
            binding.frame7,
            binding.frame8,
            binding.frame9,
            binding.frame10,
            binding.frame11,
            binding.frame12,
            binding.frame13,
            binding.frame14,
            binding.frame15,
            binding.frame16
        )

        itemViews = arrayListOf(
            binding.item1, binding.item2, binding.item3, binding.item4,
            binding.item5, binding.item6, binding.item7, binding.item8,
            binding.item9, binding.item10, binding.item11, binding.item12,
            binding.item13, binding.item14, binding.item15, binding.item16
        )

        // A stored level of 1, which is also the default, gives 4 round types and so a 1 in 4 loss
        // chance; any other value gives 6 types and a 1 in 6 loss chance.
        level = if (preferences.getInt("levelGameKey", INITIAL_LEVEL) == 1) 4 else 6
        pickRandomArtefacts()
        updateBalanceText()

        binding.frameLayoutPlus.setOnClickListener {
            itemBet += 100
            updateBetAmount()
        }
        binding.frameLayoutMinus.setOnClickListener {
            // Clamps at zero, so pressing minus at 0 leaves 0.
            itemBet = maxOf(itemBet - 100, 0)
            updateBetAmount()
        }

        // Обработчик клика для каждого фрейма со ставкой
        frameLayouts.forEachIndexed { index, frameLayout ->
            frameLayout.setOnClickListener { openFrame(index) }
        }
        // Tied to viewLifecycleOwner, so the callback goes away with the view; back closes the
        // whole activity rather than popping the fragment.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        )
    }

    fun playSoundIfEnabled() {
        val shouldPlaySound = preferences.getBoolean("soundGameKey", true)
        if (shouldPlaySound) {
            // Each call creates a new player that releases itself on completion, so overlapping
            // wins can play at once.
            val soundWin = MediaPlayer.create(context, R.raw.collect)
            soundWin.setOnCompletionListener { it.release() }
            soundWin.start()
        }
    }

    fun updateBalanceText() {
        val balance = preferences.getInt("balanceGameKey", INITIAL_BALANCE)
        binding.textBalance.text = balance.toString()
    }

    private var frameLayouts: ArrayList<FrameLayout> = ArrayList()
    private var itemViews: ArrayList<ImageView> = ArrayList()
    private var level = 5

    companion object {
        private const val INITIAL_BALANCE = 8000
        const val INITIAL_LEVEL = 1
        /**
         * Reads the stored balance, or 8000 if none is stored, applies the round, then saves the
         * result. Type 1 deducts the bet only when the balance covers it: a balance of 200 with a
         * bet of 300 stays 200, though the lose toast still shows. Types 2 to 5 add the bet times
         * the type, and any other type adds the bet times 6, without taking the stake first: a
         * balance of 8000 with a bet of 300 and type 3 gives 8900.
         */
        fun applyRound(blank: BlankFragmentPlay, roundType: Int) {
            var currentBalance =
                blank.preferences.getInt("balanceGameKey", INITIAL_BALANCE)
            when (roundType) {
                // Логика обработки выигрыша с разным множителем
                1 -> {
                    if (currentBalance >= blank.itemBet) {
                        currentBalance -= blank.itemBet
                    }
                    Toast.makeText(blank.context, "lose", Toast.LENGTH_SHORT).show()
                }

                2 -> {
                    blank.playSoundIfEnabled()
                    currentBalance += blank.itemBet * 2
                    // Win branches hide the bet text and show the multiplier image in its place;
                    // updateBetAmount swaps them back on the next bet change.
                    blank.binding.textBet.visibility = View.GONE
                    blank.binding.rateIm.apply {
                        setBackgroundResource(R.drawable.x2)
                        visibility = View.VISIBLE
                    }
                }

                3 -> {
                    blank.playSoundIfEnabled()
                    currentBalance += blank.itemBet * 3
                    blank.binding.textBet.visibility = View.GONE
                    blank.binding.rateIm.apply {
                        setBackgroundResource(R.drawable.x3)
                        visibility = View.VISIBLE
                    }
                }

                4 -> {
                    blank.playSoundIfEnabled()
                    currentBalance += blank.itemBet * 4
                    blank.binding.textBet.visibility = View.GONE
                    blank.binding.rateIm.apply {
                        setBackgroundResource(R.drawable.x4)
                        visibility = View.VISIBLE
                    }
                }

                5 -> {
                    blank.playSoundIfEnabled()
                    currentBalance += blank.itemBet * 5
                    blank.binding.textBet.visibility = View.GONE
                    blank.binding.rateIm.apply {
                        setBackgroundResource(R.drawable.x5)
                        visibility = View.VISIBLE
                    }
                }

                else -> {
                    blank.playSoundIfEnabled()
                    currentBalance += blank.itemBet * 6
                    blank.binding.textBet.visibility = View.GONE
                    blank.binding.rateIm.apply {
                        setBackgroundResource(R.drawable.x6)
                        visibility = View.VISIBLE
                    }
                }
            }
            // Saving and refreshing run on the main thread; apply() updates the in-memory
            // preferences at once, so updateBalanceText already reads the new balance.
            CoroutineScope(Dispatchers.Main).launch {
                blank.preferences.edit().putInt("balanceGameKey", currentBalance).apply()
                blank.updateBalanceText()
            }
        }
    }

    fun pickRandomArtefacts() {
        // Генерация случайных значений
        val randomIndexLeft = (0..3).random()
        val randomIndexRight = (0..3).random()

        // Устанавливаем изображения для левого и правого артефактов
        binding.itemBet1.apply {
            setBackgroundResource(artefacts[randomIndexLeft].drawable)
        }
        binding.itemBet2.apply {
            setBackgroundResource(artefacts[randomIndexRight].drawable)
        }

        leftItem = artefacts[randomIndexLeft].value
        rightItem = artefacts[randomIndexRight].value
    }

    private fun openFrame(index: Int) {
        // The range is 1 to level, so level 4 never reaches the 5x or 6x branches. Nothing marks a
        // frame as opened, so tapping it again plays another round.
        pendingRoundType = (1..level).random()
        itemViews[index].visibility = View.VISIBLE
        applyRound(this, pendingRoundType)
    }

    fun updateBetAmount() {
        binding.textBet.text = "$itemBet"
        binding.textBet.visibility = View.VISIBLE
        // Hides the multiplier image left by a win so that the bet shows again.
        binding.rateIm.visibility = View.GONE
    }
}
