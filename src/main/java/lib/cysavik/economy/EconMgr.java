/*
 * Declares an empty public class with no fields or methods.
 */
package lib.cysavik.economy;

public class EconMgr {

}
