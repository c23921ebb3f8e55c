package com.solvofen.xiaoshuo.bean.base;

import java.io.Serializable;

/**
 * Common superclass of server beans.
 */
public class Base implements Serializable {
}
