package com.cynonex.app.sports.cricket.sponsor

import java.io.Serializable

/** One ad unit of a placement list. */
data class AdsPlacementModel(var adsId: String? = null) : Serializable
