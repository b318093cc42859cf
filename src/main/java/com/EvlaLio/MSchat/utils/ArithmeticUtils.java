/*
 * Sorts a float range with recursive quicksort, using the first element as pivot.
 */
package com.EvlaLio.MSchat.utils;

/**
 * Sorts in place, ascending, between two inclusive indexes (quicksort).
 */
public class ArithmeticUtils {

    public static void sort(float[] arr, int low, int high) {
        if (low >= high) {
            return;
        }
        float pivot = arr[low];
        int i = low;
        int j = high;
        while (i < j) {
            while (i < j && arr[j] >= pivot) {
                j--;
            }
            arr[i] = arr[j];
            while (i < j && arr[i] <= pivot) {
                i++;
            }
            arr[j] = arr[i];
        }
        // i is the pivot's final slot, e.g. [3,1,2] becomes [2,1,3] with i at 2.
        arr[i] = pivot;
        sort(arr, low, i - 1);
        sort(arr, i + 1, high);
    }
}
