/*
 * Jackson type token that keeps the generic type Map<String, Long> so stored mid maps are read
 * back with that type.
 */
package com.nd.android.weiboui.utils

import com.fasterxml.jackson.core.type.TypeReference

class MidMapTypeReference : TypeReference<Map<String, Long>>()
