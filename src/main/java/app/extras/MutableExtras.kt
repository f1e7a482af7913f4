/*
 * Copies the given extras' values into a new instance, empty by default.
 */
package app.extras

class MutableExtras(initialExtras: BaseExtras = ExtrasDefaults.empty) : BaseExtras() {
    init {
        values.putAll(initialExtras.values)
    }
}
