/*
 * Pairs an ItemSource with a mutable list of items that starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class PendingQueue {

	public final ItemSource source;
	
	public final ArrayList items;


	public PendingQueue(final ItemSource source){
		this.source = source;
		this.items = new ArrayList();
	}

}
