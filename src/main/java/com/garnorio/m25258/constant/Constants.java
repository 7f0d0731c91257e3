package com.garnorio.m25258.constant;

/**
 * 常量类
 */
public final class Constants {

}
