package com.velrovan.mvvmfast.network.entity

/**
 * The data of a response that carries none.
 */
class EmptyData
