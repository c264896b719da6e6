/*
 * Tracks which byte ranges of one cached resource are present. spans is a sorted set searched with
 * floor and ceiling using a lookup span at a position. holes is a list of ranges checked by
 * isLocked. findSpan returns either the cached span covering a position or a hole span that ends
 * at the next cached span. getCachedLength uses findSpan to measure how many contiguous bytes from
 * a position are cached, or, as a negative number, how many are missing.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.cache.DefaultContentMetadata;
import com.google.android.exoplayer2.util.Assertions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

/** Metadata of a cached resource. */
public final class CachedContentEntry {
  public final int cacheId;
  public final String cacheKey;
  public DefaultContentMetadata metadata;
  public final TreeSet<ContentSpan> spans;
  public final ArrayList<ContentRange> holes;

  public CachedContentEntry(int cacheId, String cacheKey, DefaultContentMetadata metadata) {
    this.cacheId = cacheId;
    this.cacheKey = cacheKey;
    this.metadata = metadata;
    spans = new TreeSet<>();
    holes = new ArrayList<>();
  }

  /**
   * A hole gives the negative missing length, capped at length. Otherwise following spans are
   * merged while they touch. For example, spans [0,100) and [100,150) with position 50 and length
   * 200 start at end 100, extend to 150 and return 100.
   */
  public long getCachedLength(long position, long length) {
    Assertions.checkArgument(position >= 0);
    Assertions.checkArgument(length >= 0);
    ContentSpan lookupSpan = findSpan(position, length);
    if (lookupSpan.isHoleSpan()) {
      return -Math.min(lookupSpan.isOpenEnded() ? Long.MAX_VALUE : lookupSpan.length, length);
    }
    
    long currentEndPosition = position + length;
	// position + length can overflow to a negative value, for example when length is
	// Long.MAX_VALUE, so it is clamped to Long.MAX_VALUE to keep the comparisons valid.
	currentEndPosition=currentEndPosition>=0?currentEndPosition:Long.MAX_VALUE;
	long endPosition=lookupSpan.position+lookupSpan.length;
	if(endPosition<currentEndPosition){
	  Iterator<ContentSpan> iterator=spans.tailSet(lookupSpan,false).iterator();
	  
	  while(iterator.hasNext()){
		ContentSpan next=iterator.next();
		// A gap stops the merge. A span starting exactly at endPosition is adjacent and is merged.
		if(next.position>endPosition){
	      break;
		}
		endPosition=Math.max(endPosition,next.position+next.length);
		if(endPosition>=currentEndPosition){
		  break;
		}	
	  }
	}
	// The result is clipped to the requested length, so a cached run that goes past the request
	// reports only length.
	return Math.min(endPosition-position,length);
  }

  public ContentSpan findSpan(long position, long length) {
    // The probe uses LENGTH_UNSET as its length and only serves as a key for floor and ceiling.
    ContentSpan lookupSpan = new ContentSpan(cacheKey, position, C.LENGTH_UNSET, C.TIME_UNSET, null);
    ContentSpan floorSpan = spans.floor(lookupSpan);
    // The floor span covers the position only if it ends after it. A span ending exactly at
    // position does not count.
    if (floorSpan != null && floorSpan.position + floorSpan.length > position) {
      return floorSpan;
    }
    ContentSpan ceilSpan = spans.ceiling(lookupSpan);
    if (ceilSpan != null) {
      long holeLength = ceilSpan.position - position;
      // An unset length becomes the distance to the next cached span. With no later span, the
      // passed length, possibly LENGTH_UNSET, is kept.
      length = length == C.LENGTH_UNSET ? holeLength : Math.min(holeLength, length);
    }
    return new ContentSpan(cacheKey, position, length, C.TIME_UNSET, null);
  }

  /** Returns whether the corresponding content is fully locked. */
  public boolean isLocked(long position, long length) {
    for (int i = 0; i < holes.size(); i++) {
      ContentRange contentRange = holes.get(i);
      // A range with unset length covers everything from its start. Otherwise the query must have
      // a set length and lie fully inside the range. For example, range start 10 with length 20
      // covers position 12 with length 5.
      if ((contentRange.length == C.LENGTH_UNSET && position >= contentRange.start)
          || (length != C.LENGTH_UNSET
              && contentRange.start <= position
              && position + length <= (contentRange.start + contentRange.length))) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CachedContentEntry that = (CachedContentEntry) o;
    // holes are not part of equality.
    return cacheId == that.cacheId && cacheKey.equals(that.cacheKey) && spans.equals(that.spans) && metadata.equals(that.metadata);
  }

  @Override
  public int hashCode() {
    // Mixes cacheId and cacheKey through HashUtil and adds the metadata hash. spans are left out
    // of the hash.
    return HashUtil.mix(cacheId * 31, 31, cacheKey) + metadata.hashCode();
  }
}
