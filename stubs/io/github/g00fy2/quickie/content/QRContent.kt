// Stand-in for quickie's QRContent: the scanned text.
package io.github.g00fy2.quickie.content

sealed class QRContent(open val rawValue: String?) {
    data class Plain(override val rawValue: String?) : QRContent(rawValue)
}
