/*
 * Window of length elements over a backing ImmutableArray starting at offset; indexes are checked
 * against the window length, then shifted by offset into the backing list.
 */
package app.encoding;

final class SubList extends ImmutableArray {

  final ImmutableArray backing;
  final transient int offset;
  final transient int length;

  SubList(ImmutableArray root, int offset, int length) {
    this.backing = root;
    this.offset = offset;
    this.length = length;
  }

  @Override
  int internalLength() {
    // An end position, not a size: backing start 2, offset 3, length 4 gives 9.
    return this.backing.internalStart() + this.offset + this.length;
  }

  @Override
  int internalStart() {
    return this.backing.internalStart() + this.offset;
  }

  @Override
  public Object get(final int index) {
    Preconditions.checkElementIndex(index, this.length, "index");
    return this.backing.get(index + this.offset);
  }

  @Override
  public ImmutableArray subList(int fromIndex, int toIndex) {
    Preconditions.checkFromToIndex(fromIndex, toIndex, this.length);
    // Offset 3 maps subList(1,2) to backing.subList(4,5).
    return this.backing.subList(fromIndex + this.offset, toIndex + this.offset);
  }

  @Override
  Object[] internalArray() {
    return this.backing.internalArray();
  }

  @Override
  public int size() {
    return this.length;
  }
}
