package com.zallemex.framework.model;

import java.io.Serializable;

/**
 * Base of the parsed models. Serializable, so that cached pages of them can be kept in files.
 */
public class BaseModel implements Serializable {
}
