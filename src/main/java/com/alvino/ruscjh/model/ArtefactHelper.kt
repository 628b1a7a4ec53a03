package com.alvino.ruscjh.model

import com.alvino.ruscjh.R

/** The artefacts the game shows beside the bet: each a picture and its value. */
class ArtefactHelper {
    val artefacts: List<ModelArtefact> = arrayListOf(
        ModelArtefact(R.drawable.artefact1, 1),
        ModelArtefact(R.drawable.artefact2, 2),
        ModelArtefact(R.drawable.artefact3, 3),
        ModelArtefact(R.drawable.artefact4, 4)
    )

    data class ModelArtefact(val drawable: Int, val value: Int)
}
