package com.melrenor.guess.flag.helping;

/**
 * One entry of the cross-promotion list kept in ApplicationController.itemList.
 */
public class CrossPromotionItems {
}
