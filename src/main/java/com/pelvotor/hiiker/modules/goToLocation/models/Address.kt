package com.pelvotor.hiiker.modules.goToLocation.models

/**
 * The "address" object of a place search result. The results list shows the place's display
 * name and display address instead, so none of its parts are read.
 */
class Address
