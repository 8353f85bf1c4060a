// Stands in for DataFixerUpper's Codec: a marker here, since the stand-in saves values as they are.
package com.mojang.serialization;

public interface Codec<A> {
	Codec<Integer> INT = new Codec<>() {};
}
