/*
 * Computes a longest common subsequence of two lists, matching items by id. It returns the matched
 * items taken from the first list, in order.
 */
package net.brasaro.go.collaboration.util;

import java.util.ArrayList;
import java.util.List;

import net.brasaro.go.collaboration.pojo.IdProvider;

public class LcsHelper {

    public static <T extends IdProvider> List<T> getLcs(List<T> state, List<T> data) {
        List<T> resultList = new ArrayList<>();
        int tSize = state.size();
        int fSize = data.size();
        // opt[i][j] is the common length of state from i and data from j; the extra last row and
        // column stay 0 as the base case.
        int[][] opt = new int[tSize + 1][fSize + 1];

        for (int i = tSize - 1; i >= 0; i--) {
            for (int j = fSize - 1; j >= 0; j--) {
                if (state.get(i).getId().equals(data.get(j).getId())) {
                    opt[i][j] = opt[i + 1][j + 1] + 1;
                } else {
                    opt[i][j] = Math.max(opt[i + 1][j], opt[i][j + 1]);
                }
            }
        }


        for (int t = 0, f = 0; t < tSize && f < fSize; ) {
            if (state.get(t).getId().equals(data.get(f).getId())) {
                resultList.add(state.get(t));
                t++;
                f++;
            } else if (opt[t + 1][f] >= opt[t][f + 1]) {
                t++;
            } else {
                f++;
            }
        }

        return resultList;
    }
}
