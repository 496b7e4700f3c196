package com.talrotra.videoplayer.bean;

import java.io.Serializable;

/**
 * Base of the stored beans. The database keys each row on id, which stays 0 until the first save.
 */
@SuppressWarnings("serial")
public class EntityBase implements Serializable {
	private int id;

	public int getId() {
		return id;
	}
}
