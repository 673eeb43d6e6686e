package app.image

import android.graphics.Bitmap
import app.binding.BindingCallbacks
import app.core.GifFrame
import app.core.GifHeader
import app.io.ByteSource
import app.markup.AttributeKey
import app.slider.SliderBinder
import app.slider.SliderValueListener
import app.text.TextFormatter
import app.ui.AnimatedView
import app.ui.EditableView
import app.ui.bindings.InputChangeListener
import app.ui.bindings.ResultCallback
import app.view.BindingContext
import app.widget.InputTextWatcher
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import kotlin.math.pow
import org.jsoup.nodes.Attribute
import org.jsoup.nodes.Attributes
import org.jsoup.nodes.DataNode
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.parser.Tag
import org.jsoup.safety.Cleaner
import org.jsoup.safety.Safelist
import org.jsoup.select.NodeVisitor

/**
 * Parses GIF headers. The same type also binds values to views, visits nodes while cleaning HTML
 * and carries the result of an image load; [blockSize] selects the variant where it matters.
 */
public class GifDecoder : NodeVisitor, BindingCallbacks {
  /** Block buffer while parsing; otherwise the bound view, value holder or root element. */
  public val block: Any?

  /** Size of the current block while parsing; otherwise the variant or discarded node count. */
  public var blockSize = 0

  /** The buffer containing GIF data; otherwise the bound view or the destination element. */
  public var buffer: Any? = null

  /** The parsed header; otherwise the binding context, observer or cleaner. */
  public var header: Any? = null

  /** Creates a parser with an empty block buffer. */
  public constructor() {
    // 256 bytes hold any sub-block, because a sub-block's length byte is at most 255.
    block = ByteArray(256)
    blockSize = 0
  }

  /** Reads a single byte as *unsigned* and returns its value, or 0 after flagging an error. */
  public fun readByte(): Int {
    // On failure the error flag is set and 0 is returned. Callers check isError instead of
    // catching an exception.
    return try {
      (buffer as ByteBuffer).get().toInt() and 0xff
    } catch (e: Exception) {
      (header as GifHeader).status = 1
      0
    }
  }

  /** Handles a changed value, passing text through the formatter if there is one. */
  override fun accept(value: Any?) {
    // Kinds 0 and 1 are sliders that take a Long. Any other kind is a text input that takes a
    // String.
    when (blockSize) {
      0 -> setValue(value as Long?)
      1 -> setValue(value as Long?)
      else -> {
        var formatted = value as String?
        val delegate = (block as Ref.ObjectRef<*>).element as TextFormatter?
        if (delegate != null) {
          val observer = header as ((Any?) -> Any?)?
          formatted = formatted ?: ""
          delegate.input = formatted
          // The observer receives the formatted output before the view's text is set.
          observer!!.invoke(delegate.output)
          formatted = delegate.output
        }
        (buffer as EditableView).setText(formatted)
      }
    }
  }

  /** Registers [callback] to be notified of changes in the bound view. */
  override fun bind(callback: ResultCallback) {
    when (blockSize) {
      0 -> {
        val view = block as AnimatedView
        val listener = SliderValueListener(buffer as SliderBinder, header as BindingContext, view, callback, 0)
        view.listeners.add(listener)
      }
      1 -> {
        val view = block as AnimatedView
        val listener = SliderValueListener(buffer as SliderBinder, header as BindingContext, view, callback, 1)
        view.listeners.add(listener)
      }
      else -> {
        val view = buffer as EditableView
        val listener = InputChangeListener(block as Ref.ObjectRef<*>, callback, view, header as (Any?) -> Any?, 7)
        // install the shared text watcher only once
        if (view.textWatcher == null) {
          val watcher = InputTextWatcher(view, 2)
          view.addTextChangedListener(watcher)
          view.textWatcher = watcher
        }
        view.changeListeners.add(listener)
      }
    }
  }

  /** Returns true if the header reports an error status. */
  public val isError: Boolean
    get() = (header as GifHeader).status != 0

  /** Reads a color table as `ARGB` values; returns null if the data runs out. */
  public fun readColorTable(numColors: Int): IntArray? {
    val bytes = ByteArray(numColors * 3)
    var colors: IntArray? = null
    try {
      (buffer as ByteBuffer).get(bytes)
      // The array always has 256 slots, so any byte-sized index, such as the background index,
      // stays within bounds.
      colors = IntArray(256)
      var i = 0
      var j = 0
      while (i < numColors) {
        val r = bytes[j++].toInt() and 0xff
        val g = bytes[j++].toInt() and 0xff
        val b = bytes[j++].toInt() and 0xff
        // Each color is opaque ARGB. For example, r=0x12, g=0x34, b=0x56 gives 0xFF123456.
        colors[i++] = -0x1000000 or (r shl 16) or (g shl 8) or b
      }
    } catch (e: BufferUnderflowException) {
      (header as GifHeader).status = 1
    }
    return colors
  }

  /** Parses the header, the logical screen descriptor and all frame descriptors. */
  public fun parseHeader(): GifHeader {
    checkNotNull(buffer) { "You must call setData() before parseHeader()" }
    val header = this.header as GifHeader
    // When an error is already flagged, the header is returned without reading.
    if (isError) {
      return header
    }
    val buffer = this.buffer as ByteBuffer
    var id = ""
    for (i in 0..5) {
      // The signature takes six bytes, but only the leading "GIF" is checked, so any version is
      // accepted.
      id += readByte().toChar()
    }
    when (id.startsWith("GIF")) {
      true -> {
        // Logical Screen Descriptor.
        header.width = buffer.short.toInt()
        header.height = buffer.short.toInt()
        val packed = readByte()
        header.hasGlobalColorTable = (packed and 0x80) != 0 // global color table flag
        // The table size is 2 to the power of (low three bits + 1). For example, bits 7 give 256
        // colors and bits 0 give 2.
        header.globalColorTableSize = 2 shl (packed and 7) // global color table size
        header.bgIndex = readByte() // background color index
        // Skips the pixel aspect ratio byte.
        readByte()
        if (header.hasGlobalColorTable && !isError) {
          header.globalColorTable = readColorTable(header.globalColorTableSize)
          // A table cut short flags the error and leaves no background color.
          header.globalColorTable?.let { header.bgColor = it[header.bgIndex] }
        }
      }
      else -> header.status = 1
    }

    if (!isError) {
      var done = false
      while (!done && !isError && header.frameCount <= Integer.MAX_VALUE) {
        var code = readByte()
        when (code) {
          // Image separator.
          44 -> {
            // This fills the frame made by a preceding Graphic Control Extension. A new frame is
            // created only when none exists yet.
            if (header.currentFrame == null) {
              header.currentFrame = GifFrame()
            }
            header.currentFrame!!.apply {
              // Image descriptor.
              this.x = buffer.short.toInt()
              this.y = buffer.short.toInt()
              this.width = buffer.short.toInt()
              this.height = buffer.short.toInt()
              val packed = readByte()
              val lctFlag = packed and 0x80 != 0
              // Same rule as the global table: bits 2 give 2^3 = 8 colors.
              val lctSize = 2.0.pow((packed and 7) + 1).toInt()
              interlace = packed and 0x40 != 0
              if (lctFlag) {
                colorTable = readColorTable(lctSize)
              } else {
                colorTable = null
              }
              dataPosition = buffer.position()
            }
            // Skips the LZW minimum code size byte that comes before the image data.
            readByte()
            // skip the image data blocks
            try {
              do {
                code = readByte()
                // Each data sub-block starts with its length byte, and a zero length ends the run.
                // A position past the limit throws IllegalArgumentException, which ends the skip
                // without setting an error.
                buffer.position(buffer.position() + code)
              } while (code > 0)
            } catch (e: IllegalArgumentException) {}
            if (!isError) {
              // frameCount counts the frames in the list. Frames that hit an error are not counted.
              header.frameCount++
              header.frames.add(header.currentFrame!!)
            }
          }
          // Extension Introducer.
          33 -> {
            code = readByte()
            when (code) {
              // Graphic Control Extension.
              249 -> {
                header.currentFrame = GifFrame()
                readByte()
                val packed = readByte()
                val frame = header.currentFrame!!
                // The disposal method is bits 2 to 4. For example, packed 0x08 gives 2. A value of
                // 0 is then replaced by 1.
                frame.disposal = packed and 0x1c shr 2 // disposal method
                if (frame.disposal == 0) {
                  frame.disposal = 1
                }
                frame.transparency = (packed and 1) != 0
                var delay = buffer.short.toInt()
                if (delay < 2) {
                  delay = 10
                }
                // The delay is in hundredths of a second and is stored in milliseconds. Values
                // under 2 become 10, which is 100 ms.
                frame.delay = delay * 10
                frame.transparentIndex = readByte() // transparent color index
                readByte() // block terminator
              }
              // Application Extension.
              255 -> {
                blockSize = readByte()
                if (blockSize > 0) {
                  try {
                    var i = 0
                    var count = 0
                    while (i < blockSize) {
                      count = blockSize - i
                      buffer.get(block as ByteArray, i, count)
                      i += count
                    }
                  } catch (e: Exception) {
                    header.status = 1
                  }
                }
                var app = ""
                // The application identifier and authentication code together take 11 bytes.
                for (i in 0..10) {
                  app += (block as ByteArray)[i].toInt().toChar()
                }
                if (app == "NETSCAPE2.0") {
                  do {
                    blockSize = readByte()
                    if (blockSize > 0) {
                      try {
                        var i = 0
                        var count = 0
                        while (i < blockSize) {
                          count = blockSize - i
                          buffer.get(block as ByteArray, i, count)

                          i += count
                        }
                      } catch (e: Exception) {
                        header.status = 1
                      }
                    }
                    val data = block as ByteArray
                    // Sub-block id 1 carries the loop count in the next two bytes.
                    if (data[0].toInt() == 0x1) {
                      val b1 = data[1].toInt() and 0xff
                      val b2 = data[2].toInt() and 0xff
                      // The loop count is little-endian. For example, bytes 0x05, 0x00 give 5. A
                      // stored 0 becomes -1, so it is not confused with the unset value.
                      header.loopCount = b2 shl 8 or b1
                      if (header.loopCount == 0) {
                        header.loopCount = -1
                      }
                    }
                  } while (blockSize > 0 && !isError)
                } else {
                  // Don't care.
                  try {
                    do {
                      code = readByte()
                      buffer.position(buffer.position() + code)
                    } while (code > 0)
                  } catch (e: IllegalArgumentException) {}
                }
              }
              // Plain Text Extension.
              1 ->
                  try {
                    do {
                      code = readByte()
                      buffer.position(buffer.position() + code)
                    } while (code > 0)
                  } catch (e: IllegalArgumentException) {}
              // Comment Extension.
              254 ->
                  try {
                    do {
                      code = readByte()
                      buffer.position(buffer.position() + code)
                    } while (code > 0)
                  } catch (e: IllegalArgumentException) {}
              else ->
                  try {
                    do {
                      code = readByte()
                      buffer.position(buffer.position() + code)
                    } while (code > 0)
                  } catch (e: IllegalArgumentException) {}
            }
          }
          // Trailer.
          59 -> done = true
          else -> header.status = 1
        }
      }
      // A negative frame count is treated as an error.
      if (header.frameCount < 0) {
        header.status = 1
      }
    }

    return header
  }

  /** Pushes [newValue] to the bound view. */
  public fun setValue(newValue: Long?) {
    when (blockSize) {
      0 -> (block as AnimatedView).setByteIndex(if (newValue == null) null else newValue.toFloat(), false, true)
      else -> (block as AnimatedView).setFrame(if (newValue == null) 0.0f else newValue.toFloat(), false, true)
    }
  }

    override fun head(node: Node, depth: Int) {
        if (node !is Element) {
            if (node is TextNode) {
                val tn = node
                val newNode = TextNode(tn.wholeText)
                (buffer as Element).appendChild(newNode)
            } else if (node is DataNode &&
                (header as Cleaner).safelist.tagNames.contains(AttributeKey(node.parent()!!.nodeName()))) {
                val data = node
                val newNode = DataNode(data.wholeData)
                (buffer as Element).appendChild(newNode)
            } else {
                // blockSize counts the nodes dropped while cleaning.
                blockSize++ // drop this node
            }
        } else {
            val sourceEl = node
            val safelist: Safelist = (header as Cleaner).safelist
            if (safelist.tagNames.contains(AttributeKey(sourceEl.normalName()))) {
                val sourceTag = sourceEl.tagName()
                val destAttrs = Attributes()
                val destChild = Element(Tag.valueOf(sourceTag), sourceEl.baseUri(), destAttrs)
                val sourceAttrsIter: Iterator<Attribute> = sourceEl.attributes().iterator()
                var numDiscarded = 0

                while (sourceAttrsIter.hasNext()) {
                    val sourceAttr = sourceAttrsIter.next()

                    if (safelist.isSafeAttribute(sourceTag, sourceEl, sourceAttr)) destAttrs.put(
                        sourceAttr
                    )
                    else numDiscarded++
                }

                val enforcedAttrs: Attributes = safelist.getEnforcedAttributes(sourceTag)

                destAttrs.addAll(enforcedAttrs)
                // preserve the input side source range onto the output
                if (sourceEl.sourceRange().isTracked) sourceEl.sourceRange()
                    .track(destChild, true)
                if (sourceEl.endSourceRange().isTracked) sourceEl.endSourceRange()
                    .track(destChild, false)
                (buffer as Element).appendChild(destChild)
                // Discarded attributes are added to the dropped count.
                blockSize += numDiscarded
                // Later visits go into this copy, so the children are appended under it. tail
                // moves back to the parent.
                buffer = destChild
            } else if (sourceEl !== block) {
                blockSize++ // drop this element but continue with children
            }
        }
    }

    override fun tail(node: Node, depth: Int) {
        // This only fires for allowed elements, so it undoes exactly the descent done in head.
        if (node is Element && (header as Cleaner).safelist.tagNames.contains(AttributeKey(node.nodeName()))) buffer =
            (buffer as Element).parent()
    }

  public constructor(kind: Int, block: Any?, buffer: Any?, header: Any?) {
    blockSize = kind
    this.block = block
    this.buffer = buffer
    this.header = header
  }

  /** Holds either a decoded [bitmap] or a [source] to read from, never both. */
  public constructor(bitmap: Bitmap?, source: ByteSource?, origin: ImageOrigin?, flags: Int) {
    // Exactly one of bitmap and source must be non-null. Both or neither throws AssertionError.
    if ((bitmap != null) == (source != null)) {
      throw AssertionError()
    }
    buffer = bitmap
    header = source
    block = origin
    blockSize = flags
  }

  /** Visits nodes under [root], copying the allowed ones into [destination]. */
  public constructor(cleaner: Cleaner?, root: Element?, destination: Element?) {
    header = cleaner
    blockSize = 0
    block = root
    buffer = destination
  }

  /**
   * A null source throws before the call is delegated, so the either-or check never sees two nulls
   * from here.
   */
  public constructor(source: ByteSource?, origin: ImageOrigin?) : this(
    null,
    source ?: throw NullPointerException("source == null"),
    origin,
    0,
  )
}
