/*
 * Rebuilds a string from an integer id through three static tables: rangeBlocks gives a start and
 * end offset for the id, each offset in that span selects a char index from charIndexBlocks, and
 * each index selects the output char from glyphBlocks.
 */
package apps.devpa.sofatv;

public class Deobfuscator$app$Release {

  private static final String[] glyphBlocks = {
      ""
  };
  private static final String[] charIndexBlocks = {
      ""
  };
  private static final String[] rangeBlocks = {
      ""
  };

  // Each id maps to a range of entries in charIndexBlocks; each entry points to a glyph in glyphBlocks.
  public static String decodeString(final int id) {

    // Ids are grouped 4096 per range block, and each id takes two chars in its block, the low half
    // first and then the high half.
    final int s_blockIdx = id / (1 << 12);
    final int s_blockPos = id % (1 << 12);

    // The end offset is read from the entry of id + 1, so an id at position 4095 takes its end
    // from the next block at position 0.
    final int e_id = id + 1;
    final int e_blockIdx = e_id / (1 << 12);
    final int e_blockPos = e_id % (1 << 12);

    final String s_rangeBlock = rangeBlocks[s_blockIdx];
    final String e_rangeBlock = rangeBlocks[e_blockIdx];
    final char idxStart = (char) (((s_rangeBlock.charAt((s_blockPos << 1) + 1) & 0xffff) << 16) | (s_rangeBlock
        .charAt((s_blockPos << 1)) & 0xffff));
    final int idxEnd = ((e_rangeBlock.charAt((e_blockPos << 1) + 1) << 16)) | e_rangeBlock.charAt((e_blockPos
        << 1));

    // The length is idxEnd minus idxStart, so equal offsets give an empty string.
    final char[] resultString = new char[idxEnd - idxStart];
    for (int i = 0; i < resultString.length; i++) {
      final int gidx = idxStart + i;
      // Offsets are grouped 8192 per index block, so gidx 8200 reads block 1 at position 8.
      final int b_gidx_idx = gidx >> 13;
      final int b_gidx_pos = gidx % (1 << 13);
      final char charIdx = (char) (charIndexBlocks[b_gidx_idx].charAt(b_gidx_pos) & 0xffff);
      // The char index is split the same way, giving the glyph block and the position within it.
      final int b_idx = charIdx >> 13;
      final int b_pos = charIdx % (1 << 13);
      resultString[i] = glyphBlocks[b_idx].charAt(b_pos);
    }

    return new String(resultString);

  }

}
