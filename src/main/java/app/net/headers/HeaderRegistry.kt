/*
 * Keeps header strings in one flat list that removeAll treats as alternating name and value
 * entries, and build() passes them to o_2 as an array. The synchronized transcoder lookups scan
 * the same list for TranscoderEntry items.
 */
package app.net.headers

import okhttp3.o_2

class HeaderRegistry(mode: Int) {
  /**
   * Every mode starts empty; mode 2 only presizes the capacity to 20.
   */
  val values: ArrayList<Any> = when (mode) {
    1 -> ArrayList()
    2 -> ArrayList(20)
    else -> ArrayList()
  }


  fun add(name: String, value: String) {
    com.google.firebase.b_2.q(name)
    com.google.firebase.b_2.r(value, name)
    com.google.firebase.b_2.c(this, name, value)
  }

  /**
   * Unlike add, goes straight to b_2.c without the two prior calls.
   */
  fun addLenient(name: String, value: String) {
    com.google.firebase.b_2.c(this, name, value)
  }

  fun removeAll(name: String) {
    var i = 0
    while (i < values.size) {
      if (name.equals(values[i] as String?, ignoreCase = true)) {
        values.removeAt(i) // name
        values.removeAt(i) // value
        // Stepping back 2 cancels the += 2 below, so the pair shifted into index i is checked too:
        // ["Accept","a","X","b"] with "accept" drops the first pair, then checks "X".
        i -= 2
      }
      i += 2
    }
  }

  @Suppress("UNCHECKED_CAST")
  fun build(): o_2 = o_2((values as ArrayList<String>).toTypedArray())

  @Suppress("UNCHECKED_CAST")
  @Synchronized
  fun getTranscoder(from: Class<*>, to: Class<*>): Transcoder {
    // Identity conversion needs no registered transcoder
    if (to.isAssignableFrom(from)) {
      return IdentityTranscoder.instance
    }
    // The first matching entry in registration order wins; header strings are passed over.
    for (entry in values.filterIsInstance<TranscoderEntry>()) {
      if (entry.fromClass.isAssignableFrom(from) && to.isAssignableFrom(entry.toClass)) {
        return entry.transcoder
      }
    }
    throw IllegalArgumentException("No transcoder registered to transcode from $from to $to")
  }

  @Suppress("UNCHECKED_CAST")
  @Synchronized
  fun getTranscodeClasses(from: Class<*>, to: Class<*>): ArrayList<Class<*>> {
    val list = ArrayList<Class<*>>()
    if (to.isAssignableFrom(from)) {
      list.add(to)
      return list
    }
    for (entry in values.filterIsInstance<TranscoderEntry>()) {
      // Each target class is listed once, in registration order.
      if (entry.fromClass.isAssignableFrom(from) && to.isAssignableFrom(entry.toClass) && !list.contains(entry.toClass)) {
        list.add(entry.toClass)
      }
    }
    return list
  }

}
