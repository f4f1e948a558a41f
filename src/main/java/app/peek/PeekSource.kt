package app.peek

/**
 * Reads ahead of upstream without consuming it, as long as upstream's buffer is left untouched.
 */
class PeekSource(private val upstream: BufferedSource) : Source {
    private val buffer = upstream.buffer

    /** Number of bytes read through this peek source. */
    private var position = 0L

    /**
     * The upstream buffer's head segment as seen when this peek source was created, or on the
     * first read if the buffer was empty then. Null while no segment has been captured.
     */
    private var segment: Segment? = buffer.head

    /**
     * The [Segment.pos] of [segment] when it was captured, or -1 if no segment was captured.
     * Used to detect that the upstream source was read from in the meantime.
     */
    private var segmentPos = buffer.head?.pos ?: -1

    private var closed = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        val expectedSegment = segment
        // If the head segment was replaced or its pos moved, bytes before position may be gone, so
        // peeking stops.
        if (expectedSegment != null &&
            (expectedSegment !== buffer.head || segmentPos != buffer.head!!.pos)
        ) {
            throw IllegalStateException("Peek source is invalid because upstream source was used")
        }
        if (byteCount == 0L) return 0L

        // Asks for one byte beyond those already peeked; returns -1 when upstream is exhausted.
        if (!upstream.request(position + 1)) return -1L

        // If the buffer was empty at creation, the first segment filled by request becomes the
        // reference.
        if (segment == null && buffer.head != null) {
            segment = buffer.head
            segmentPos = buffer.head!!.pos
        }

        // E.g. byteCount 8192, buffer size 100, position 40: copies 60.
        val toCopy = minOf(byteCount, buffer.size - position)
        buffer.copyTo(sink, position, toCopy)
        position += toCopy

        return toCopy
    }

    override fun timeout(): Timeout = upstream.timeout()

    override fun close() {
        closed = true
    }
}
