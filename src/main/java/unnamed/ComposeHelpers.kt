/*
 * Provides the parts of a box-style layout for a composition runtime: a shared default policy, a
 * composable that emits a childless layout node, a placement helper and a policy selector. box()
 * opens a restart group and emits a node with the empty policy, density, direction and view
 * settings. It then registers a restarter so it can recompose itself. Group starts and ends must
 * stay balanced, since the composer tracks them as a stack.
 */
package unnamed

/**
 * rememberStyle returns this for the default alignment without min-constraint propagation, so that
 * common case builds no new policy.
 */
val defaultStyle = BoxLayoutPolicy(false, Alignments.DEFAULT)

val defaultScheme = EmptyBoxPolicy.INSTANCE

/**
 * Emits a layout node without children for the given modifier.
 */
fun box(
    lazyColumnRememberParameter: UiModifier,
    dpCompositore: ComposerHandle,
    changed: Int,
) {
    val composer = dpCompositore as ComposerState
    composer.startRestartGroup(-211209833)
    // The value 4 marks a changed modifier and 2 an unchanged one. If only 2 is left after masking
    // with 0xb, nothing changed and the body may be skipped. Example: changed=0 with an unchanged
    // modifier gives 2 and 0xb = 2, so the body is skipped when skipping is allowed.
    if ((((if (composer.changed(lazyColumnRememberParameter)) 4 else 2) or changed) and 0xb) == 2 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(UiLocals.density) as ScreenDensity
        val direction = composer.consume(UiLocals.layoutDirection) as Direction
        val viewSettings = composer.consume(UiLocals.viewConfiguration) as ViewSettings
        val factory = NodeSetters.factory
        val materializer = LayoutNodes.materializerOf(lazyColumnRememberParameter)
        // A new node is created when inserting; otherwise the existing node is reused before its
        // setters are applied.
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        composer.nodeExpected = false
        val setMeasurePolicy = NodeSetters.setMeasurePolicy
        NodeUpdater.set(composer, defaultScheme, setMeasurePolicy)
        NodeUpdater.set(composer, density, NodeSetters.setDensity)
        NodeUpdater.set(composer, direction, NodeSetters.setLayoutDirection)
        NodeSupport.materialize(
            0,
            materializer,
            NodeSupport.setAndWrap(composer, viewSettings, NodeSetters.setViewConfiguration, composer),
            composer,
            2058660585,
        )
        composer.startReplaceableGroup(1021196736)
        // These four ends balance the groups and the node opened above. Removing or reordering any
        // of them would unbalance the composer.
        composer.end(false)
        composer.end(false)
        composer.end(true)
        composer.end(false)
    }
    // A null scope means no restart is possible, so no restarter is attached.
    val scope = composer.endRestartGroup() ?: return
    scope.updateBlock = ComposableRestarter(changed, 1, lazyColumnRememberParameter)
}

/**
 * Places a child inside the given space, using the child's own alignment if it has one.
 */
fun placeChild(
    scope: PlacementArea,
    placeable: PlacedItem,
    measurable: MeasuredChild,
    direction: Direction,
    width: Int,
    height: Int,
    alignment: OffsetAlignment,
) {
    var childAlignment: ContentAlignment = alignment
    val data = measurable.parentData()
    // Parent data of any other type is ignored, and so is a null alignment in the child's own
    // data. In both cases the given alignment is used.
    val childData = if (data is BoxChildInfo) data else null
    if (childData != null) {
        val own = childData.alignment
        if (own != null) {
            childAlignment = own
        }
    }
    val size = IntSizes.pack(placeable.width, placeable.height)
    val space = IntSizes.pack(width, height)
    // Both sizes are packed into single values before aligning. For example, a 20×10 child
    // centered in a 100×50 space would be placed at (40, 20).
    val position = (childAlignment as OffsetAlignment).align(size, space, direction)
    PlacementArea.place(placeable, position, 0.0f)
}

/**
 * Returns the shared default policy, or a remembered one for other settings.
 */
fun rememberStyle(
    alignment: OffsetAlignment,
    propagateMinConstraints: Boolean,
    composerHandle: ComposerHandle,
): LayoutPolicy {
    val composer = composerHandle as ComposerState
    composer.startReplaceableGroup(56522820)
    // Only the default alignment with propagation off returns the shared instance. Every other
    // combination is remembered at the call site.
    return if (alignment == Alignments.DEFAULT && !propagateMinConstraints) {
        defaultStyle
    } else {
        val boxed: Any = propagateMinConstraints
        composer.startReplaceableGroup(511388516)
        val alignmentChanged = composer.changed(alignment)
        // Both changed() calls always run, because the plain or evaluates both sides. This keeps
        // the composer's slot reads in step between compositions.
        val invalid = composer.changed(boxed) or alignmentChanged
        var policy = composer.rememberedValue()
        // A new policy is built and stored when either input changed or nothing has been
        // remembered yet.
        if (invalid || policy === SlotMarkers.EMPTY) {
            policy = BoxLayoutPolicy(propagateMinConstraints, alignment)
            composer.updateRememberedValue(policy)
        }
        composer.end(false)
        policy as LayoutPolicy
    }
        .also {
            // Closes the outer group on both paths, including the early return of the default
            // policy.
            composer.end(false)
        }
}
