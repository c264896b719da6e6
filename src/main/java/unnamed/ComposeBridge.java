/*
 * Static Compose helpers. renderFrame runs a restartable group that remembers an effect factory
 * keyed on the state and the callback, then attaches it. The click helpers wrap a modifier in a
 * lazily composed click modifier built from their arguments, and two variants fill defaults from a
 * bit mask. Subclasses supply rule collection and item counting.
 */
package unnamed;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ComposeBridge {
  public static final void renderFrame(
      ContentState contentState_,
      ContentCallback contentCallback_,
      ComposerHolder composer_,
      int changed_) {
    // getClass serves only as a null check, throwing NullPointerException before any group is
    // started.
    contentState_.getClass();
    contentCallback_.getClass();
    Composer composer = (Composer) composer_;
    // The key identifies this call site, and the group it opens must be closed by endRestartGroup
    // below on every path.
    composer.startRestartGroup(1761107222);
    // Skips the body when the state is unchanged and the composer allows skipping.
    if ((((composer.changed(contentState_) ? 4 : 2) | changed_) & 91) == 18 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      composer.startReplaceableGroup(511388516);
      // Non-short-circuit | makes both changed calls run every time, so the composer records both
      // inputs in slot order.
      boolean invalid = composer.changed(contentCallback_) | composer.changed(contentState_);
      Object effect = composer.rememberedValue();
      // A new factory is built when either input changed or nothing was remembered yet, which the
      // EMPTY sentinel marks.
      if (invalid || effect == RememberDefaults.EMPTY) {
        effect = new ContentEffectFactory(contentCallback_, contentState_, 0);
        composer.updateRememberedValue(effect);
      }

      // Closes the replaceable group opened before the remember step.
      composer.end(false);
      ContentEffects.attach(contentState_, (Function1) effect, composer);
    }

    RestartScope scope = composer.endRestartGroup();
    // Without a scope there is nothing to attach a restart block to.
    if (scope == null) {
      return;
    }

    // The scope keeps a block built from the same arguments, which it can use when it restarts
    // this group.
    scope.block = new RestartBlock(contentState_, contentCallback_, changed_, 2);
  }

  public static final Modifier withClickAction(
      Modifier $this$withClickAction,
      ContentState state,
      ClickIndication action,
      boolean enabled,
      String label,
      ClickRole role,
      Function0 onClick) {
    $this$withClickAction.getClass();
    state.getClass();
    onClick.getClass();
    // The factory captures every argument, so the click behaviour is built when the modifier is
    // composed, not here.
    return ComposedModifiers.compose(
        $this$withClickAction,
        ModifierDefaults.NONE,
        new ClickModifierFactory(onClick, enabled, state, action, label, role));
  }

  // Bits of mask replace omitted arguments with their defaults.
  public static Modifier withClickActionDefaults(
      Modifier $this$withClickAction,
      ContentState state,
      DefaultClickIndication action,
      boolean enabled,
      String label,
      ClickRole role,
      Function0 onClick,
      int mask) {
    // Mask 12 sets both bits, so enabled becomes true and label becomes null whatever was passed.
    return withClickAction(
        $this$withClickAction,
        state,
        action,
        (mask & 4) != 0 ? true : enabled,
        (mask & 8) != 0 ? null : label,
        role,
        onClick);
  }

  // Bits of mask replace omitted arguments with their defaults.
  public static Modifier withSimpleClick(Modifier modifier, ClickRole role, Function0 onClick, int mask) {
    // Without bit 2 the label is the empty string, since no label parameter exists here; with bit
    // 2 it is null.
    String label = (mask & 2) != 0 ? null : "";
    ClickRole roleOrDefault = (mask & 4) != 0 ? null : role;
    modifier.getClass();
    onClick.getClass();
    return ComposedModifiers.compose(
        modifier, ModifierDefaults.NONE, new SimpleClickModifierFactory(0, label, roleOrDefault, onClick));
  }

  /**
   * Subclasses add the rules found for item into the given set.
   */
  public abstract void collectRules(RuleItem item, Set rules);

  public abstract int countItems(RuleItem item);
}
