// Stand-in for Glide's Transition: type only.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
