/*
 * Maps animation ids to frame tables through a singleton that builds one fixed array of table
 * instances the first time it is requested; callers then look tables up by index.
 */
package com.peltatra.SmartRoom01.layout;

/**
 * Frame tables by animation id: 0..22 the single backgrounds (BackgroundController.nodeIndex),
 * 24..34 the scene transitions (BackgroundController.connections) and 35 the parts sheet. A
 * transition's table holds a set for every variant SceneTransitionAnimation can pick for it.
 */
public class AnimationRegistry
{
	private static AnimationRegistry instance = null;

	/**
	 * The index is the id, so entries cannot be reordered; slot 23 is null, and some table classes
	 * appear twice as separate instances, such as LayoutA at 24 and 30.
	 */
	private final ElementArray[] animations = {
		new ScenePreset01(), new ScenePreset02(), new ScenePreset03(), new ScenePreset04(),
		new ScenePreset05(), new ScenePreset06(), new ScenePreset07(), new ScenePreset08(),
		new ScenePreset09(), new ScenePreset10(), new ScenePreset11(), new ScenePreset12(),
		new ScenePreset13(), new ScenePreset14(), new ScenePreset15(), new ScenePreset16(),
		new ScenePreset17(), new ScenePreset18(), new ScenePreset19(), new ScenePreset20(),
		new ScenePreset21(), new ScenePreset22(), new DefaultAnimation(), null,
		new LayoutA(),                 // 24: 1-2
		new ResolutionTable2(),        // 25: 2-3
		new CharacterAnimations(),     // 26: 3-4
		new CompactResolutionTable(),  // 27: 4-7
		new LayoutB(),                 // 28: 1-4
		new ReducedResolutionTable(),  // 29: 7-8
		new LayoutA(),                 // 30: 8-9
		new CompactResolutionTable(),  // 31: 8-17
		new ResolutionTable2(),        // 32: 9-10
		new CharacterAnimations(),     // 33: 7-10
		new ReducedResolutionTable(),  // 34: 16-20
		new ProfileTables() };         // 35: parts

	/**
	 * Synchronized so concurrent first calls cannot create two registries.
	 */
	public static synchronized AnimationRegistry getInstance()
	{
		if (instance == null)
			instance = new AnimationRegistry();
		return instance;
	}

	/**
	 * Returns null for an id with no table.
	 */
	public ElementArray getAnimation(int id)
	{
		// Example: -1 and 36 give null as out of range, and 23 gives null from its empty slot.
		return (id >= 0 && id < animations.length) ? animations[id] : null;
	}
}
