package com.pelvotor.hiiker.models

/**
 * One entry of a weather response's weather list. Nothing reads its fields, so it declares none
 * and Gson skips the entry's keys.
 */
class Weather
