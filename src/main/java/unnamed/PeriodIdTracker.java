/*
 * Keeps a map from the media period ids the player cares about to the timeline each belongs to.
 * resolvePeriodId reads the player's current period and ad position and returns the first
 * candidate id that isMatchingPeriod accepts. updateTimelines rebuilds periodIdToTimeline from
 * either pendingAdPeriodIds or the playing, previous and current ids. For each id it calls
 * addPeriodToBuilder, which keeps an id whose period has left the new timeline by reusing the
 * timeline stored for it last time. Callers set the public id fields before calling
 * updateTimelines.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.Util;

/**
 * Tracks media period ids based on their usage in a player state.
 */
public final class PeriodIdTracker {

  public final Timeline.Period period;

  /**
   * updateTimelines reads these three ids only when pendingAdPeriodIds has no entries, except that
   * currentPeriodId is also added alongside the pending ids.
   */
  public MediaSource.MediaPeriodId playingPeriodId;
  public MediaSource.MediaPeriodId previousPeriodId;
  public MediaSource.MediaPeriodId currentPeriodId;
  public oy1 pendingAdPeriodIds;
  /**
   * Replaced as a whole on each updateTimelines call, and read by addPeriodToBuilder as the
   * fallback for ids missing from the new timeline.
   */
  public ta3 periodIdToTimeline;

  public PeriodIdTracker(Timeline.Period period) {
    this.period = period;
    ky1 ignored = oy1.b;
    this.pendingAdPeriodIds = oa3.e;
    periodIdToTimeline = ta3.g;
  }

  /**
   * Resolves the media period id in the provided player state within the given list of possible
   * periods.
   *
   * @param player The player providing the player state.
   * @param possiblePeriods The list of possible matches in which to find the current period id.
   * @param fallbackPeriod An optional fallback period id if none of the possible periods match.
   * @param period A reusable {@link Timeline.Period} instance to use for temporary calculations.
   * @return The resolved period id, or null if none of the candidates matches the player state.
   */
  public static MediaSource.MediaPeriodId resolvePeriodId(
      Player player,
      oy1 possiblePeriods,
      MediaSource.MediaPeriodId fallbackPeriod,
      Timeline.Period period) {
    Timeline timeline = player.getCurrentTimeline();
    int periodIndex = player.getCurrentPeriodIndex();
    // With an empty timeline the uid stays null, so isMatchingPeriod rejects every candidate and
    // the method returns null.
    Object currentPeriodUid = timeline.isEmpty() ? null : timeline.getUidOfPeriod(periodIndex);
    int currentAdGroupIndex = -1;
    // Content ids carry no ad group, so during content they are matched by the next ad group after
    // the playback position instead.
    if (!player.isPlayingAd() && !timeline.isEmpty()) {
      Timeline.Period currentPeriod = timeline.getPeriod(periodIndex, period);
      // Gives the position within the period, e.g. 5000 ms becomes 5,000,000 us, and a period at
      // 1,000,000 us in the window leaves 4,000,000 us.
      long positionUs =
          Util.msToUs(player.getCurrentPosition()) - period.getPositionInWindowUs();
      currentAdGroupIndex = currentPeriod.getAdGroupIndexAfterPositionUs(positionUs);
    }
    // Candidates are tried in order and the first match wins, so earlier entries take priority.
    for (int i = 0; i < possiblePeriods.size(); i++) {
      MediaSource.MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId) possiblePeriods.get(i);
      if (isMatchingPeriod(
          mediaPeriodId,
          currentPeriodUid,
          player.isPlayingAd(),
          player.getCurrentAdGroupIndex(),
          player.getCurrentAdIndexInAdGroup(),
          currentAdGroupIndex)) {
        return mediaPeriodId;
      }
    }
    // The fallback is consulted only when there are no candidates at all; if candidates exist and
    // none match, null is returned even if the fallback would match.
    if (possiblePeriods.isEmpty()
        && fallbackPeriod != null
        && isMatchingPeriod(
            fallbackPeriod,
            currentPeriodUid,
            player.isPlayingAd(),
            player.getCurrentAdGroupIndex(),
            player.getCurrentAdIndexInAdGroup(),
            currentAdGroupIndex)) {
      return fallbackPeriod;
    }
    return null;
  }

  /**
   * Period uids must be equal (periodUid must be non-null). While an ad plays, the ad group and ad
   * index must both match, so ad 0 of group 1 matches only the id (uid, 1, 0). During content, the
   * id must have no ad group and the same nextAdGroupIndex.
   */
  public static boolean isMatchingPeriod(
      MediaSource.MediaPeriodId mediaPeriodId,
      Object currentPeriodUid,
      boolean isPlayingAd,
      int currentAdGroupIndex,
      int currentAdIndexInAdGroup,
      int currentNextAdGroupIndex) {
    if (!mediaPeriodId.periodUid.equals(currentPeriodUid)) {
      return false;
    }
    return (isPlayingAd
            && mediaPeriodId.adGroupIndex == currentAdGroupIndex
            && mediaPeriodId.adIndexInAdGroup == currentAdIndexInAdGroup)
        || (!isPlayingAd
            && mediaPeriodId.adGroupIndex == C.INDEX_UNSET
            && mediaPeriodId.nextAdGroupIndex == currentNextAdGroupIndex);
  }

  public final void addPeriodToBuilder(ax1 builder, MediaSource.MediaPeriodId periodId, Timeline timeline) {
    if (periodId == null) {
      return;
    }
    // If the new timeline still contains the period, the id is paired with it; otherwise the
    // timeline remembered from the previous update is used, and with neither the id is dropped.
    if (timeline.getIndexOfPeriod(periodId.periodUid) != C.INDEX_UNSET) {
      builder.q(periodId, timeline);
      return;
    }
    Timeline oldTimeline = (Timeline) periodIdToTimeline.get(periodId);
    if (oldTimeline != null) {
      builder.q(periodId, oldTimeline);
    }
  }

  public final void updateTimelines(Timeline timeline) {
    ax1 builder = qy1.d();
    // While pending ad ids exist, they all go in first, and currentPeriodId is added once more
    // only if it is not among them.
    if (!pendingAdPeriodIds.isEmpty()) {
      for (int i = 0; i < pendingAdPeriodIds.size(); i++) {
        addPeriodToBuilder(builder, (MediaSource.MediaPeriodId) pendingAdPeriodIds.get(i), timeline);
      }
      if (!pendingAdPeriodIds.contains(currentPeriodId)) {
        addPeriodToBuilder(builder, currentPeriodId, timeline);
      }
    } else {
      // Otherwise playingPeriodId is added first, and previousPeriodId and currentPeriodId are
      // added only when rma.a does not hold for them against an id already added.
      addPeriodToBuilder(builder, playingPeriodId, timeline);
      if (!rma.a(previousPeriodId, playingPeriodId)) {
        addPeriodToBuilder(builder, previousPeriodId, timeline);
      }
      if (!rma.a(currentPeriodId, playingPeriodId)
          && !rma.a(currentPeriodId, previousPeriodId)) {
        addPeriodToBuilder(builder, currentPeriodId, timeline);
      }
    }
    // Ids not added in this pass lose their stored timeline, so later fallbacks in
    // addPeriodToBuilder cannot find them.
    periodIdToTimeline = builder.g(true);
  }
}
