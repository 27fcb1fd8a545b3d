// Stand-in for Compose's AndroidViewHolder (obfuscated).
package r1

open class h_2(context: android.content.Context) : android.widget.FrameLayout(context)
