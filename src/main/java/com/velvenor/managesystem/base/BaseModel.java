/*
 * Empty serializable base type, so subclasses can be carried in bundles and intents.
 */
package com.velvenor.managesystem.base;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
