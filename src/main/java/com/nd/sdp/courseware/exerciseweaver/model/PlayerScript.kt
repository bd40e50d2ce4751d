package com.nd.sdp.courseware.exerciseweaver.model

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * What the weaver page gets back for getPlayerScript: the address of the player library to load.
 */
class PlayerScript(@get:JsonProperty("url") val url: String)
