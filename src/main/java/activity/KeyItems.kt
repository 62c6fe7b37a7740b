/*
 * Holds a text, a url and an optional discount, empty by default.
 */
package activity

data class KeyItems(val text: String, val url: String, val discount: String = "") {

}
