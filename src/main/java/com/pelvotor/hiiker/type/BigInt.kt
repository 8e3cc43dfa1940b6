/*
 * Declares the BigInt custom scalar, which is mapped to kotlin.Any on the Kotlin side.
 */
package com.pelvotor.hiiker.type

import com.apollographql.apollo3.api.CustomScalarType

public class BigInt {
  public companion object {
    public val type: CustomScalarType = CustomScalarType("BigInt", "kotlin.Any")
  }
}
