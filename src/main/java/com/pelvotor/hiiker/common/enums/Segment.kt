package com.pelvotor.hiiker.common.enums

import java.io.Serializable

/**
 * One routed segment of an ORS line string. Nothing reads a segment's fields, so Gson skips them.
 */
class Segment : Serializable
